/*
 * Marks one card as selected when run; NewsGridAdapter posts it to the card after a short delay.
 */
package com.welvoro.android.newsflash.views;

class AdapterSelectRunnable implements Runnable {
    private CardView card;

    AdapterSelectRunnable(NewsGridAdapter adapter, CardView card) {
        this.card = card;
    }

    @Override
    public void run() {
        card.setSelected(true);
    }
};
