/*
 * Defines the feed store's schema and seed data on top of the DatabaseBuilder lifecycle.
 * onModelCreate declares the Regions, Topics and News tables. onCreate fills Regions and Topics
 * with a built-in list when they hold no such rows, then puts back what onUpgrade or onDowngrade
 * saved. Those two hooks copy enabled regions and query topics into the instance fields
 * defaultRegions and defaultTopics before clearTables drops all three tables. The hook and
 * onCreate must therefore run on the same object, which the single shared instance from
 * getInstance provides. The shared RegionList.getInstance() list is also loaded or rebuilt here.
 */
package com.welvoro.android.newsflash.feeds;

import android.content.Context;

import com.welvoro.android.data.DataEntity;
import com.welvoro.android.data.DataStore;
import com.welvoro.android.data.DatabaseBuilder;
import com.welvoro.android.data.SchemaBuilder;
import com.welvoro.android.newsflash.App;

import java.util.Collections;

public final class FeedDatabase extends DatabaseBuilder {
	
    /**
     * Created lazily by getInstance and then reused, so the fields below survive from a version
     * hook to the following onCreate.
     */
    private static DatabaseBuilder instance = null;
    /**
     * Query topics read by onUpgrade or onDowngrade. It stays empty on a fresh install or when the
     * old version is 200 or lower, and onCreate then restores nothing.
     */
    private TopicList defaultTopics = new TopicList();
    /**
     * Regions that had Enabled = 1 before the tables were dropped; onCreate sets Enabled back to 1
     * for each of them, matching by name.
     */
    private RegionList defaultRegions = new RegionList();
    
    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private FeedDatabase(){
    }
    
    public static DatabaseBuilder getInstance(){
        if(instance == null)
            instance = new FeedDatabase();
        return instance;
    }

    /**
     * Drops News, Topics and Regions, skipping any table lookup that returns null. It returns true
     * whatever happened, and both version hooks pass that on as their result.
     */
    private static boolean clearTables(DataStore dataStore) {
        if(dataStore.table("News") != null) dataStore.table("News").drop();
        if(dataStore.table("Topics") != null) dataStore.table("Topics").drop();
        if(dataStore.table("Regions") != null) dataStore.table("Regions").drop();
        return true;
    }

    @Override
    public final Context getContext() {
        return App.getContext();
    }
    
    @Override
    public final void onCreate(DataStore dataStore) {
    	
    	// 1. region
    	if(dataStore.table("Regions").count() > 0){
    		// refresh
    		dataStore.table("Regions").select(new long[0]).query(RegionList.getInstance());
    	}
    	else {
	    	// Rebuilds the shared RegionList in place; clearing it first keeps entries from an
	    	// earlier fill from being inserted a second time.
	    	RegionList regions = RegionList.getInstance();
            regions.clear();
	    	regions.add(new Region("Australia", "au"));
            regions.add(new Region("Canada", "ca"));
            regions.add(new Region("Canada (French)", "fr_ca"));
            regions.add(new Region("India", "hi_in"));
            regions.add(new Region("India (English)", "in"));
            // Indonesia and Japan pass a third argument, which is stored in the ProxyCode column;
            // both use "us".
            regions.add(new Region("Indonesia", "id", "us"));
            regions.add(new Region("Israel", "iw_il"));
            regions.add(new Region("Malaysia", "en_my"));
            regions.add(new Region("New Zealand", "nz"));
            regions.add(new Region("Pakistan", "en_pk"));
            regions.add(new Region("Philippines", "en_ph"));
            regions.add(new Region("Singapore", "en_sg"));
            regions.add(new Region("Arab World", "ar_me"));
            regions.add(new Region("UAE", "ar_ae"));
            regions.add(new Region("Lebanon", "ar_lb"));
            regions.add(new Region("China", "cn"));
            regions.add(new Region("China - Hong Kong", "hk"));
            regions.add(new Region("Mexico", "es_mx"));
            regions.add(new Region("Japan", "ja", "us"));
            regions.add(new Region("Korea", "kr"));
            regions.add(new Region("Taiwan", "tw"));
            regions.add(new Region("Belgium", "nl_be"));
            regions.add(new Region("Belgium (French)", "fr_be"));
            regions.add(new Region("Germany", "de"));
            regions.add(new Region("Spain", "es"));
            regions.add(new Region("France", "fr"));
            regions.add(new Region("Italy", "it"));
            regions.add(new Region("Argentina", "es_ar"));
            regions.add(new Region("Brazil", "pt-BR_br"));
            regions.add(new Region("Peru", "es_pe"));
            regions.add(new Region("Venezuela", "es_ve"));
            regions.add(new Region("Switzerland", "fr_ch"));
            regions.add(new Region("Vietnam", "vi_vn"));
            regions.add(new Region("Russia", "ru_ru"));
            // Sorts the 34 regions above by name through Region.compareTo. The three inserts below
            // then pin US, UK and US (Spanish) to positions 0, 1 and 2, so the stored order is
            // those three, then Arab World, Argentina, Australia and onward. Only US is created
            // with enabled true, so on a fresh install it is the one enabled region.
            Collections.sort(regions);
            regions.add(0, new Region("US", "us", null, true));
            regions.add(1, new Region("UK", "uk"));
            regions.add(2, new Region("US (Spanish)", "es_us"));
            // execute() returns a Long here. The assert treats it as the row count and compares it
            // with the 37 regions in the list; it only runs when Java assertions are enabled.
            long l = (Long)dataStore.table("Regions").insert(regions).execute();
            assert (l == regions.size()) == true;
    	}
    	
    	// 2. topics
        if(dataStore.table("Topics").count("Query <> 1") <= 0){
            // Seeding happens only when Topics has no row whose Query is other than 1. User query
            // topics alone therefore do not block it, and a table that already holds built-in
            // topics is left as it is.
            TopicList topics = new TopicList();
            // The search-result topic goes first; Region.accepts always rejects it.
            topics.add(new SearchResultTopic());
            // Generic topics carry "%s" in place of the ned value, and Region.linksFor fills it
            // with the region code: for region "au" this becomes ...ned=au&topic=h.... They get
            // regionCode "" and reach a region through its includedNames list.
            topics.add(new Topic("Top Stories", "https://news.google.com/news/feeds?ned=%s&topic=h&output=rss"));
            // Country topics have a fixed ned value and a regionCode, so Region.accepts takes them
            // only for the region with that code. The fourth argument marks US, US (Spanish),
            // France and Switzerland as featured.
            topics.add(new Topic("US", "https://news.google.com/news/feeds?ned=us&topic=n&output=rss", "us", true));
            topics.add(new Topic("US (Spanish)", "https://news.google.com/news/feeds?ned=es_us&topic=n&output=rss", "es_us", true));
            topics.add(new Topic("UK", "https://news.google.com/news/feeds?ned=uk&topic=n&output=rss", "uk"));
            topics.add(new Topic("Australia", "https://news.google.com/news/feeds?ned=au&topic=n&output=rss", "au"));
            topics.add(new Topic("Canada", "https://news.google.com/news/feeds?ned=ca&topic=n&output=rss", "ca"));
            topics.add(new Topic("Canada (French)", "https://news.google.com/news/feeds?ned=fr_ca&topic=n&output=rss", "fr_ca"));
            topics.add(new Topic("France", "https://news.google.com/news/feeds?ned=fr&topic=n&output=rss", "fr", true));
            topics.add(new Topic("Switzerland", "https://news.google.com/news/feeds?ned=fr_ch&topic=n&output=rss", "fr_ch", true));
            topics.add(new Topic("Germany", "https://news.google.com/news/feeds?ned=de&topic=n&output=rss", "de"));
            topics.add(new Topic("Israel", "https://news.google.com/news/feeds?ned=iw_il&topic=n&output=rss", "il"));
            topics.add(new Topic("Italy", "https://news.google.com/news/feeds?ned=it&topic=n&output=rss" , "it"));
            topics.add(new Topic("India", "https://news.google.com/news/feeds?ned=in&topic=n&output=rss", "in"));
            topics.add(new Topic("Ireland", "https://news.google.com/news/feeds?ned=ie&topic=n&output=rss", "ie"));
            topics.add(new Topic("New Zealand", "https://news.google.com/news/feeds?ned=nz&topic=n&output=rss", "nz"));
            topics.add(new Topic("South Africa", "https://news.google.com/news/feeds?ned=en_za&topic=h&output=rss", "en_za"));
            
            // Indonesia uses its regional host
            topics.add(new Topic("Indonesia", "http://news.google.co.id/news?hl=id&gl=id&output=rss", "id"));

            // The generic topic names here match Region's defaultTopicNames, which is what lets
            // every region accept them.
            topics.add(new Topic("World", "https://news.google.com/news/feeds?ned=%s&topic=w&output=rss"));
            topics.add(new Topic("Business", "https://news.google.com/news/feeds?ned=%s&topic=b&output=rss"));
            // Technology and Science add pz, cf and hl=en parameters but still take the region
            // code through "%s".
            topics.add(new Topic("Technology", "https://news.google.com/news/feeds?pz=1&cf=all&ned=%s&hl=en&topic=tc&output=rss"));
            topics.add(new Topic("Health", "https://news.google.com/news/feeds?ned=%s&topic=m&output=rss"));
            topics.add(new Topic("Sports", "https://news.google.com/news/feeds?ned=%s&topic=s&output=rss"));
            topics.add(new Topic("Entertainment", "https://news.google.com/news/feeds?ned=%s&topic=e&output=rss"));
            topics.add(new Topic("Science", "https://news.google.com/news/feeds?pz=1&cf=all&ned=%s&hl=en&topic=snc&output=rss"));

            // reindex the list
            topics.reindex();

            // add the insert command
            long l = (Long)dataStore.table("Topics").insert(topics).execute();
            
            // Same check as for regions: the Long from execute against the size of the list, which
            // includes the search-result topic.
            assert (l == topics.size()) == true;
        }
    	
    	// re-insert the preserved topics
    	for(Topic t: (Iterable<Topic>) defaultTopics){
    		// Runs on every onCreate, not only after seeding, and re-adds each query topic saved
    		// by a version hook. The list is empty when no hook saved any.
    		dataStore.table("Topics").insert((DataEntity) t);
    	}
    	
    	// and enable all the preserved regions
    	for(Region r : (Iterable<Region>) defaultRegions){
    		// Fresh seeding leaves every region except US disabled, so this sets Enabled to 1 on
    		// each row whose Name matches a saved region.
    		dataStore.table("Regions").update("Enabled", 1, "Name = ?", r.getName());
    	}
    }

    @Override
    public final void onModelCreate(SchemaBuilder builder) {
        // These column names are the ones Region.mapValues binds.
        builder.table("Regions")
                .addPrimaryKey("Id")
                .addText("Name")
                .addText("Code")
                .addText("ProxyCode")
                .addInteger("Enabled")
                .addIndex(new String[] { "Id", "Name"})
                .build();

        // These column names are the ones Topic.mapValues binds. Query marks user query topics,
        // which both the seeding check and the version hooks select on.
        builder.table("Topics")
                .addPrimaryKey("Id")
                .addText("Name", "not null")
                .addText("Url", "not null")
                .addText("DisplayName")
                .addText("RegionCode")
                .addText("Icon")
                .addText("ProxyTopic")
                .addInteger("Format")
                .addInteger("Date")
                .addInteger("Active")
                .addInteger("Enabled")
                .addInteger("SortOrder")
                .addInteger("Query")
                .addInteger("ExactMatch")
                .addIndex(new String[] { "Id", "SortOrder", "Name", "Url" })
                .build();

        // News refers to Topics.Name through the TopicName foreign key, so a news row names its
        // topic by name rather than by Id.
        builder.table("News")
        		.addPrimaryKey("Id")
        		.addText("Name", "not null")
        		.addText("TopicName", "not null")
        		.addText("Description")
        		.addText("Source")
        		.addText("Url")
        		.addText("ImageUrl")
        		.addInteger("Popularity")
        		.addInteger("PublishedDate")
        		.addInteger("Favorite")
        		.addInteger("ReadDate")
        		.addText("RelatedNews")
        		.addText("Content")
        		.addText("RegionCode")
        		.addIndex(new String[]{ "Id", "Popularity", "PublishedDate" })
        		.addForeignKey("TopicName", "Topics.Name")
        		.build();
    }

	@Override
	public final boolean onUpgrade(DataStore dataStore, int oldVersion, int newVersion) {
		// Saving happens only when the old version is above 200. Upgrading from 150 drops the
		// tables with nothing kept, while upgrading from 201 first reads enabled regions and query
		// topics into the fields.
		if(oldVersion > 200){
			// preserve enabled regions and custom queries
			dataStore.table("Regions").select("Enabled = 1").query(defaultRegions);
	        dataStore.table("Topics").select("Query = 1").query(defaultTopics);
		}
		
		return clearTables(dataStore);
	}

	@Override
	public final boolean onDowngrade(DataStore dataStore, int oldVersion, int newVersion) {
		// Same steps as onUpgrade, keyed on oldVersion only; neither hook uses newVersion.
		if(oldVersion > 200){
			// preserve enabled regions and custom queries
			dataStore.table("Regions").select("Enabled = 1").query(defaultRegions);
	        dataStore.table("Topics").select("Query = 1").query(defaultTopics);
		}
		
		return clearTables(dataStore);
	}
}
