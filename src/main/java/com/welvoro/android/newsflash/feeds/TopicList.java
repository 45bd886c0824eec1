/*
 * Linked list of topics for the data layer whose lookups return null instead of throwing on a bad
 * index or an empty list. get, getFirst and getLast are overridden to use the catching helpers,
 * and unlike NewsItemList this list accepts duplicates.
 */
package com.welvoro.android.newsflash.feeds;

import com.welvoro.android.data.DataEntity;
import com.welvoro.android.data.EntityList;

import java.util.Collections;
import java.util.LinkedList;
import java.util.NoSuchElementException;

public final class TopicList extends LinkedList<Topic> implements EntityList<Topic> {
    private Topic firstOrNull() {
        try {
            return super.getFirst();
        } catch (NoSuchElementException ignored) {
            return null;
        }
    }

    private Topic lastOrNull() {
        try {
            return super.getLast();
        } catch (NoSuchElementException ignored) {
            return null;
        }
    }

    public final Topic getAt(final int index) {
        try {
            return super.get(index);
        } catch (IndexOutOfBoundsException ignored) {
            return null;
        }
    }

    /**
     * Case-insensitive match; returns the first topic with that name, or null when none matches.
     */
    public final Topic findByName(String name) {
        for (Topic topic : this) {
            if (topic.getName().equalsIgnoreCase(name)) {
                return topic;
            }
        }
        return null;
    }

    /**
     * Numbers each topic by its current position, such as 0, 1, 2, then sorts by Topic's natural
     * order.
     */
    public final void reindex() {
        for (int i = 0; i < size(); i++) {
            getAt(i).setSortOrder(i);
        }
        Collections.sort(this);
    }

    @Override
    public final boolean addEntity(DataEntity entity) {
        // Appends without any duplicate check.
        return super.add((Topic) entity);
    }

    @Override
    public final DataEntity newEntity() {
        return new Topic();
    }

    @Override
    public final Topic get(int index) {
        return getAt(index);
    }

    @Override
    public final Topic getFirst() {
        return firstOrNull();
    }

    @Override
    public final Topic getLast() {
        return lastOrNull();
    }
}
