/*
 * Gathers static helpers used across the app: an inclusive float range check on the two instance
 * fields, text ellipsizing, preference, resource and typeface lookups through
 * AppContext.getContext(), loading cursor rows into entities, fetching and parsing a feed,
 * level-gated logging under the "Ads" tag, a tagged Parcel field format, RSA signature checks,
 * parsing of purchase extras, and ad request dispatch. The Parcel writers and readers come in
 * pairs around one int header per field, with the field id in the low 16 bits and the size either
 * in the high 16 bits or in the next int when that half is 0xffff. Variable-size writes put a
 * placeholder size and patch it once the payload is written, and readers jump to start plus size
 * so each read ends on the next header. Apart from the two bounds, the helpers keep no state
 * between calls.
 */
package android.support.v4.c;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.support.v4.a.s;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Window;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.squareup.okhttp.OkHttpClient;
import com.welvoro.android.app.AppContext;
import com.welvoro.android.data.DataEntity;
import com.welvoro.android.data.EntityList;
import com.welvoro.android.data.FieldValue;
import com.welvoro.android.data.ValueMap;
import com.welvoro.android.data.provider.config.ProviderConfig;
import com.welvoro.android.data.provider.impl.UriDataProvider;
import com.welvoro.android.data.result.DataResult;
import com.welvoro.android.data.schema.Schema;
import com.welvoro.android.newsflash.R;
import com.welvoro.android.newsflash.feeds.FeedEntry;
import com.welvoro.android.newsflash.feeds.FeedParser;
import com.welvoro.android.newsflash.feeds.Topic;
import com.welvoro.android.newsflash.feedparser.AutoFeedParser;
import com.welvoro.android.newsflash.feedparser.HtmlDescriptionParser;
import com.welvoro.android.newsflash.feedparser.RssParser;
import com.welvoro.android.xml.XmlUtils;
import com.google.android.gms.crypto.aF;
import com.google.android.gms.crypto.aS;
import com.google.android.gms.crypto.bK;
import com.google.android.gms.crypto.bL;
import com.google.android.gms.crypto.bM;
import com.google.android.gms.crypto.bN;
import com.google.android.gms.crypto.bP;
import com.google.android.gms.crypto.cB;
import com.google.android.gms.crypto.ci;
import com.google.android.gms.crypto.cl;
import com.google.android.gms.crypto.cq;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/*
    Util. Just a collection of useful methods
 */
public class AdUtils {
    /**
     * Bounds for isWithinRange, both inclusive; with both left at their default 0, only 0.0 and
     * -0.0 fall in range.
     */
    public float upperBound;
    public float lowerBound;

    public AdUtils() {}

    /**
     * Both ends are inclusive and NaN never passes, since every comparison with NaN is false. With
     * lower 1 and upper 5, 5 passes and 5.01 fails; if lowerBound exceeds upperBound, no value
     * passes.
     */
    public boolean isWithinRange(float f){ return f >= this.lowerBound && f <= this.upperBound; }

    public static String getEulaKey(){
        AppContext.getContext();
        // Because the key embeds AppContext.getVersion(), each distinct value it returns gets its
        // own stored acceptance entry.
        return "com.welvoro.android.eulaAccepted:" + AppContext.getVersion();
    }

    /**
     * The app cache is placed in the context cache directory and the web database under a fixed
     * database file path, with DOM storage on. Zoom is supported and built-in zoom is on while the
     * on-screen zoom buttons are hidden, which leaves pinch zoom.
     */
    public static void configureWebSettings(Context context, WebSettings settings){
        settings.setAppCachePath(context.getCacheDir().getAbsolutePath());
        settings.setAppCacheMaxSize(0L);
        settings.setAppCacheEnabled(true);
        settings.setDatabasePath(context.getDatabasePath("com.google.android.gms.ads.db").getAbsolutePath());
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDisplayZoomControls(false);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
    }

    /*
        The SDK 13 creator is built but the plain one is always returned
     */
    public static Parcelable.Creator createParcelableCreator(c callbacks){
        if (Build.VERSION.SDK_INT >= 13){
            new d(callbacks);
        }
        return new b(callbacks);
    }

    //region Static Helper
    public static boolean isEmptyText(CharSequence text){
        // Null and zero length both count as empty; text made only of spaces does not.
        return text == null || text.length() == 0;
    }

    /*
        Cuts the text down to maxLength, ending it with "..." when there is room for it
     */
    public static CharSequence ellipsize(CharSequence text, int maxLength){
        if (!isEmptyText(text) && !isEmptyText("...")){
            StringBuilder builder = new StringBuilder();
            // The first branch keeps maxLength - 3 characters and appends the dots: with maxLength
            // 10 and a 12-character text, 7 characters plus "..." give 10. When maxLength is 3 or
            // less there is no room for the dots, so the second branch cuts "abcd" with maxLength
            // 2 to "ab" and adds nothing.
            if (maxLength > "...".length() && text.length() > maxLength - "...".length()){
                builder.append(text.subSequence(0, maxLength - "...".length()));
                builder.append("...");
            }
            else if (maxLength <= "...".length() && text.length() > maxLength){
                builder.append(text.subSequence(0, maxLength));
            }
            else{
                builder.append(text);
            }
            // The result handed back is the StringBuilder itself, so callers get a mutable
            // CharSequence rather than a String; null or empty input comes back unchanged.
            text = builder;
        }
        return text;
    }

    /**
     * Builds a VIEW intent from data: d is the URI and is required, e is an optional MIME type, f
     * an optional target package and g an optional "package/class" component. It returns true only
     * after startActivity returns and ad.q() has been called, and false on every early exit.
     */
    public static boolean handleOpenGmsg(final Context context, aF data, final aS ad){
        boolean flag = false;
        if (data == null){
            logWarning("No intent data for launcher overlay.");
            return false;
        }

        Intent intent = new Intent();
        if (TextUtils.isEmpty(data.d)){
            logWarning("Open GMSG did not contain a URL.");
            return false;
        }
        else {
            // setDataAndType sets both at once; the type-less branch uses setData alone.
            if (!TextUtils.isEmpty(data.e))
                intent.setDataAndType(Uri.parse(data.d), data.e);
            else
                intent.setData(Uri.parse(data.d));

            intent.setAction("android.intent.action.VIEW");
            if (!TextUtils.isEmpty(data.f))
                intent.setPackage(data.f);

            if (!TextUtils.isEmpty(data.g)) {
                // Limit 2 means only the first slash separates: "com.x/com.x.Main" gives package
                // "com.x" and class "com.x.Main", and "a/b/c" gives class "b/c". A value with no
                // slash yields a single part and aborts the launch.
                String arr[] = data.g.split("/", 2);
                if (arr.length < 2) {
                    logWarning((new StringBuilder()).append("Could not parse component name from open GMSG: ").append(data.g).toString());
                    return false;
                }
                intent.setClassName(arr[0], arr[1]);
            }

            try {
                logVerbose((new StringBuilder()).append("Launching an intent: ").append(intent).toString());
                context.startActivity(intent);
                // ad.q() runs only when startActivity did not throw.
                ad.q();
                return true;
            } catch (ActivityNotFoundException activitynotfoundexception) {
                logWarning(activitynotfoundexception.getMessage());
                return flag;
            }
        }
    }

    public static void fireTrackingUrls(Context context, String s, ci ci, String s1, boolean flag, List l){
        String s2 = flag ? "1" : "0";
        // An empty list returns at once without building any cB; the do/while with the hasNext
        // check works as an ordinary while loop.
        Iterator i = l.iterator();
        do
        {
            if(!i.hasNext())
                return;
            String s3 = (String)i.next();
            String s4 = s3.replaceAll("@gw_adlocid@", s1).replaceAll("@gw_adnetrefresh@", s2).replaceAll("@gw_qdata@", ci.o.f).replaceAll("@gw_sdkver@", s).replaceAll("@gw_sessid@", cl.a).replaceAll("@gw_seqnum@", ci.i);
            // The ad-network tokens are only substituted when ci.l is non-null; otherwise they
            // remain in the URL as written.
            String s5 = ci.l == null ? s4 : s4.replaceAll("@gw_adnetid@", ci.l.b).replaceAll("@gw_allocid@", ci.l.d);
            (new cB(context, s, s5)).e();
        } while(true);
    }

    /*
        Use Roboto Medium for the action bar title and subtitle
     */
    public static void applyActionBarFont(Window window) {
        // The ids are looked up by name in the platform "android" package, so only the framework
        // action bar views are found. Any Throwable, such as a failed cast or a missing font
        // asset, is swallowed so the caller's window setup continues.
        try {
            Resources resources = Resources.getSystem();

            if(resources != null){
                TextView title = (TextView)window.findViewById(resources.getIdentifier("action_bar_title", "id", "android"));

                // getRobotoMedium builds a new Typeface on every call, so the font asset is loaded
                // separately for the title and the subtitle.
                if(title != null)
                    title.setTypeface(getRobotoMedium());

                TextView subtitle = (TextView)window.findViewById(resources.getIdentifier("action_bar_subtitle", "id", "android"));

                if(subtitle != null)
                    subtitle.setTypeface(getRobotoMedium());
            }
        }
        catch (Throwable t) {}
    }

    /**
     * The entity maps its fields into a fresh ValueMap, then the row after the cursor's current
     * position (the first row for a fresh cursor) is read. Each column is matched to a field by
     * its column name and passed to DataResult.readColumn; columns with no field are skipped, and
     * an exhausted cursor leaves the entity untouched.
     */
    public static void loadFirstRow(Schema schema, DataEntity dataEntity, Cursor cursor){
        ValueMap valueMap = new ValueMap(schema);
        dataEntity.mapValues(valueMap);

        if(cursor.moveToNext()){
            for(int i=0; i<cursor.getColumnCount(); i++){
                FieldValue v = valueMap.getFieldValue(cursor.getColumnName(i));
                if(v != null) DataResult.readColumn(v, cursor, i);
            }
        }
    }

    /*
        Loads every row of the cursor into the matching entity of the collection
     */
    public static void loadRows(Schema schema, EntityList<?> dataCollection, Cursor cursor){
        ValueMap valueMap = new ValueMap(schema);

        // Each row is matched to an entity by id with a linear scan, so the work grows with rows
        // times entities.
        while(cursor.moveToNext()){
            //  obtain ID
            int idColumnIdx = cursor.getColumnIndex(schema.getIdColumn());
            // When the schema's id column is missing from the cursor, id is -1, and the row then
            // matches any entity whose id is -1.
            int id = idColumnIdx >= 0 ? cursor.getInt(idColumnIdx) : -1;

            //  try to find in collection
            DataEntity dataEntity = null;
            for(DataEntity e : dataCollection){
                if(e.getId() == id){
                    dataEntity = e;
                    break;
                }
            }

            //  create one
            if(dataEntity == null){
                // Rows whose id matches no entity get a new entity from the collection, which is
                // appended before its columns are read.
                dataEntity = dataCollection.newEntity();
                dataCollection.addEntity(dataEntity);
            }

            //  reset values
            valueMap.clear();
            dataEntity.mapValues(valueMap);

            for(int i=0; i<cursor.getColumnCount(); i++){
                FieldValue v = valueMap.getFieldValue(cursor.getColumnName(i));
                if(v != null) DataResult.readColumn(v, cursor, i);
            }
        }

    }

    /**
     * Each call creates a new Typeface from the asset; callers that need it often must keep their
     * own reference.
     */
    public static Typeface getRobotoRegular(){
        return Typeface.createFromAsset(AppContext.getContext().getAssets(), "Roboto-Regular.ttf");
    }

    public static Typeface getRobotoMedium(){
        return Typeface.createFromAsset(AppContext.getContext().getAssets(), "Roboto-Medium.ttf");
    }

    public static Typeface getRobotoLight(){
        return Typeface.createFromAsset(AppContext.getContext().getAssets(), "Roboto-Light.ttf");
    }

    /**
     * The URL is taken from feedEntry.title and opened through OkHttpClient, and the whole
     * response is parsed into a DOM document before any feed parsing starts. IO, parser
     * configuration and SAX errors reach the caller, and only the inserted and updated counts are
     * logged.
     */
    public static void fetchCloudData(Topic topic, FeedEntry feedEntry, long timeStamp, boolean overrideSafeRead) throws IOException, ParserConfigurationException, SAXException {
        OkHttpClient connFactory = new OkHttpClient();
        HttpURLConnection conn = connFactory.open(
                new URL(feedEntry.title));

        InputStream inputStream = new BufferedInputStream(conn.getInputStream());
        Document document;
        try {
            document = XmlUtils.getDocumentBuilder().parse(inputStream);
        } finally {
            inputStream.close();
            conn.disconnect();
        }

        FeedParser parser = null;
        // Priority 1 picks AutoFeedParser and 2 picks RssParser; any other value, including 0 or a
        // negative number, falls through to HtmlDescriptionParser.
        if(feedEntry.priority == 1){
            parser = new AutoFeedParser(timeStamp,overrideSafeRead);
        }
        else if(feedEntry.priority == 2){
            parser = new RssParser(timeStamp,overrideSafeRead);
        }
        else {
            parser = new HtmlDescriptionParser(timeStamp,overrideSafeRead);
        }

        DataResult result = parser.parse(feedEntry.source, topic, document);

        Log.i("CloudFetchingService", "Inserted = " + result.inserted + ". Updated = " + result.updated);
    }

    /**
     * Appends the simple class name, a '{' and the identity hash in hex, for example
     * "Foo{1b6d3586"; no closing brace is written, so the caller completes it. Null appends just
     * "null".
     */
    public static void appendObjectIdentity(Object obj, StringBuilder identity){
        if (obj == null) {
            identity.append("null");
        } else {
            String n = obj.getClass().getSimpleName();
            // Anonymous classes have an empty simple name, so the full name is cut after its last
            // dot: "com.x.Foo$1" becomes "Foo$1".
            if (n == null || n.length() <= 0) {
                n = obj.getClass().getName();
                int o = n.lastIndexOf('.');
                if (o > 0) {
                    n = n.substring(o + 1);
                }
            }
            identity.append(n).append('{')
                    .append(Integer.toHexString(System.identityHashCode(obj)));
        }
    }

    /*
        Reads the id from the last path segment of the uri, -1 if it is not a number
     */
    public static long parseIdFromUri(Uri uri){
        String uriString = uri.toString();
        String idPart = uriString.substring(uriString.lastIndexOf("/") + 1, uriString.length());
        long id = -1L;
        try{
            id = Long.parseLong(idPart);
        }
        catch (NumberFormatException e){}
        return id;
    }

    /**
     * Integer.parseInt throws NumberFormatException for null, blank, non-numeric and out-of-range
     * input alike, so all of these yield def_.
     */
    public static int parseIntOrDefault(String value, int def_){
        try{
            return Integer.parseInt(value);
        }
        catch (NumberFormatException e){
            return def_;
        }
    }

    /**
     * Same rule as parseIntOrDefault for long values: null, text or overflow beyond the long range
     * return def_.
     */
    public static long parseLongOrDefault(String value, long def_){
        try
        {
            long l = Long.parseLong(value);
            return l;
        }
        catch (NumberFormatException numberformatexception)
        {
            return def_;
        }
    }

    /**
     * Uses form encoding, so a space becomes "+" and "/" becomes "%2F". UTF-8 is always available
     * on the platform, so the catch branch does not occur in practice.
     */
    public static String urlEncode(String s){
        try
        {
            s = URLEncoder.encode(s, "UTF-8");
        }
        catch (UnsupportedEncodingException unsupportedencodingexception)
        {
            return s;
        }
        return s;
    }

    public static String getHostFromUrl(String s){
        // Uri.getHost returns null when the string has no authority part, such as a relative path.
        return Uri.parse(s).getHost();
    }

    /**
     * Walks interfaces and their addresses in enumeration order and returns the first IPv4 address
     * that is not loopback, skipping all IPv6 addresses. It returns null when none is found or
     * when listing the interfaces fails.
     */
    public static String getIpAddress(){
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaces.hasMoreElements()) {
                Enumeration<InetAddress> addresses = networkInterfaces.nextElement().getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        String ip = address.getHostAddress();
                        Log.i("NetUtils", "***** IP=" + ip);
                        return ip;
                    }
                }
            }
        }
        catch (SocketException e) {
            Log.e("NetUtils", e.toString());
        }
        return null;
    }

    /**
     * Mode 0 and mode 2 return fixed agent strings; every other mode, 1 included, returns the
     * system "http.agent" property, which may be null.
     */
    public static String getUserAgent(int mode){
        String userAgent;
        switch (mode){
            case 0:
                userAgent = "Mozilla/5.0 (Linux; U; Android 2.2; en-us; Nexus One Build/FRF91) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1";
                break;
            case 2:
                userAgent = "Mozilla/5.0 (Linux; Android 4.0.4; Galaxy Nexus Build/IMM76B) AppleWebKit/535.19 (KHTML, like Gecko) Chrome/18.0.1025.133 MobileSafari/535.19";
                break;
            default:
                userAgent = System.getProperty("http.agent");
                break;
        }
        return userAgent;
    }

    /**
     * Uses the same mode values as getUserAgent so the label shown matches the agent chosen.
     */
    public static String getUserAgentLabel(int mode){
        String label;
        switch (mode){
            case 0:
                label = getString(R.string.mobile);
                break;
            case 2:
                label = getString(R.string.desktop);
                break;
            default:
                label = getString(R.string._default);
                break;
        }
        return label;
    }

    public static List getStringList(JSONObject object, String key) throws JSONException {
        // optJSONArray gives null when the key is missing or holds a non-array, so the method
        // returns null rather than an empty list. A found array becomes an unmodifiable list.
        JSONArray array = object.optJSONArray(key);
        List list;
        if (array != null){
            List values = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++){
                values.add(array.getString(i));
            }
            list = Collections.unmodifiableList(values);
        }
        else{
            list = null;
        }
        return list;
    }

    /**
     * The preference helpers read and write the default SharedPreferences of the application
     * context.
     */
    public static String getStringPreference(String key, String defValue){
        return PreferenceManager.getDefaultSharedPreferences(AppContext.getContext())
                .getString(key, defValue);
    }

    /**
     * commit writes synchronously and blocks until the value is stored; its success result is
     * ignored.
     */
    public static void putStringPreference(String key, String value){
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(AppContext.getContext()).edit();
        edit.putString(key, value);
        edit.commit();
    }

    /**
     * SharedPreferences throws ClassCastException if the key already holds a value of another
     * type.
     */
    public static int getIntPreference(String key, int defValue){
        return PreferenceManager.getDefaultSharedPreferences(AppContext.getContext())
                .getInt(key, defValue);
    }

    public static boolean getBooleanPreference(String key, boolean defValue){
        return PreferenceManager.getDefaultSharedPreferences(AppContext.getContext())
                .getBoolean(key, defValue);
    }

    public static void putBooleanPreference(String key, boolean value){
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(AppContext.getContext()).edit();
        edit.putBoolean(key, value);
        edit.commit();
    }

    public static int getColor(int resId){
        return AppContext.getContext().getResources()
                .getColor(resId);
    }

    public static Drawable getDrawable(int resId){
        return AppContext.getContext().getResources()
                .getDrawable(resId);
    }

    /**
     * An unknown resource id throws Resources.NotFoundException to the caller.
     */
    public static String getString(int resId){
        return AppContext.getContext().getResources()
                .getString(resId);
    }

    /**
     * The arguments fill the string resource's format specifiers in the manner of String.format.
     */
    public static String getFormattedString(int resId, Object... objects){
        return AppContext.getContext().getResources()
                .getString(resId, objects);
    }

    /**
     * Signature data is requested but only versionName is used. Any failure, including an unknown
     * package, appends the localized "unknown" string, and a null versionName is appended as the
     * text "null".
     */
    public static String getAppVersion(String packageName){
        StringBuilder versionString = new StringBuilder();

        try {
            versionString.append( AppContext.getContext().getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).versionName);
        }
        catch (Throwable x){
            versionString.append(AppContext.getContext().getResources().getString(R.string.unknown));
        }

        return versionString.toString();
    }

    /**
     * Lines are rejoined with '\n', so CRLF endings become LF and a final newline is always added
     * to non-empty text. The reader uses the default charset.
     */
    public static CharSequence readRawText(int resourceId){
        BufferedReader bufferedReader = null;
        try
        {
            bufferedReader = new BufferedReader(new InputStreamReader(
                    AppContext.getContext().getResources().openRawResource(resourceId)));

            StringBuilder s = new StringBuilder();
            String line;

            while((line=bufferedReader.readLine()) != null)
                s.append(line).append('\n');

            return s;
        }
        catch (IOException e) {
            // A read error gives an empty string; a missing resource throws NotFoundException from
            // openRawResource, which this catch does not cover.
            return "";
        }
        finally {
            // The reader is closed on both normal and error paths, and a failing close is ignored.
            if(bufferedReader != null)
                try{ bufferedReader.close(); } catch (IOException e){}
        }
    }

    public static void checkState(boolean expression){
        if (!expression){
            throw new IllegalStateException();
        }
    }

    public static Object checkNotNull(Object reference){
        if (reference == null){
            throw new NullPointerException("null reference");
        }
        else{
            return reference;
        }
    }

    public static Object checkNotNullWithMessage(Object reference, Object errorMessage){
        if (reference == null){
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        else{
            return reference;
        }
    }

    public static void checkMainThread(String message){
        // A thread with no Looper has a null myLooper, which also differs from the main looper and
        // throws.
        if (Looper.myLooper() != Looper.getMainLooper()){
            throw new IllegalStateException(message);
        }
        else{
            return;
        }
    }

    public static int countElements(Iterable iterable){
        int i;
        i = 0;
        // Collections report their size directly; any other Iterable is walked once, which
        // consumes a single-use iterator.
        if (iterable instanceof Collection){
            i = ((Collection)iterable).size();
        }
        else{
            Iterator iterator = iterable.iterator();
            while (iterator.hasNext()){
                i++;
                iterator.next();
            }
        }
        return i;

    }
    //endregion

    //region Log
    public static void logDebug(String s){
        if (isLoggable(3)){
            Log.d("Ads", s);
        }
        return;
    }

    public static void logError(String s){
        if (isLoggable(6)){
            Log.e("Ads", s);
        }
        return;
    }

    public static void logErrorWithException(String s, Throwable throwable){
        if (isLoggable(6)){
            Log.e("Ads", s, throwable);
        }
        return;
    }

    public static void logInfo(String s){
        if (isLoggable(4)){
            Log.i("Ads", s);
        }
        return;
    }

    /**
     * Levels follow android.util.Log, where 2 is VERBOSE and 5 is WARN. Warnings and errors always
     * pass; debug and info pass only when the "Ads" tag is enabled at that level, and verbose
     * never passes because of the i != 2 test, so logVerbose writes nothing.
     */
    public static boolean isLoggable(int i){
        return i >= 5 || Log.isLoggable("Ads", i) && i != 2;
    }

    public static void logVerbose(String s){
        if (isLoggable(2)){
            Log.v("Ads", s);
        }
        return;
    }

    public static void logWarning(String s){
        if (isLoggable(5)){
            Log.w("Ads", s);
        }
        return;
    }

    public static void logWarningWithException(String s, Throwable throwable){
        if (isLoggable(5)){
            Log.w("Ads", s, throwable);
        }
        return;
    }
    //endregion

    //region Parcelable Helper

    public static String readString(Parcel parcel, int position){
        // The position argument is the field header. Its size is read first, which may consume an
        // extra int, and then the reader jumps to start plus size, so the next read lands on the
        // next header however many bytes readString consumed. A size of 0 gives null and reads
        // nothing.
        int size = readObjectSize(parcel, position);
        int dataPosition = parcel.dataPosition();

        if (size == 0)
            return null;
        else{
            String s = parcel.readString();
            parcel.setDataPosition(size + dataPosition);
            return s;
        }

    }

    /**
     * Same header, size and jump pattern as readString, applied to a string list.
     */
    public static ArrayList readStringList(Parcel parcel, int position){
        int size = readObjectSize(parcel, position);
        int dataPosition = parcel.dataPosition();
        ArrayList<String> list;

        if (size == 0){
            return null;
        }
        else{
            list = parcel.createStringArrayList();
            parcel.setDataPosition(size + dataPosition);
        }
        return list;

    }

    /**
     * Same header, size and jump pattern; a size of 0 gives null without touching the binder data.
     */
    public static IBinder readStrongBinder(Parcel parcel, int position){
        int size = readObjectSize(parcel, position);
        int startPosition = parcel.dataPosition();

        if (size == 0){
            return null;
        }
        else{
            IBinder iBinder = parcel.readStrongBinder();
            parcel.setDataPosition(size + startPosition);
            return iBinder;
        }

    }

    /**
     * Same header, size and jump pattern for a Bundle; a size of 0 returns null.
     */
    public static Bundle readBundle(Parcel parcel, int position){
        int size = readObjectSize(parcel, position);
        int startPosition = parcel.dataPosition();
        Bundle bundle;

        if (size == 0){
            return null;
        }
        else {
            bundle = parcel.readBundle();
            parcel.setDataPosition(size + startPosition);
        }
        return bundle;
    }

    public static Parcelable readParcelable(Parcel parcel, int position, Parcelable.Creator creator)
    {
        int size = readObjectSize(parcel, position);
        int startPosition = parcel.dataPosition();
        Parcelable parcelable;

        if (size == 0){
            return null;
        }
        else{
            // The creator reads from the current position, and the jump afterwards keeps the
            // parcel aligned even if the creator reads less or more than the stored size.
            parcelable = (Parcelable)creator.createFromParcel(parcel);
            parcel.setDataPosition(size + startPosition);
        }
        return parcelable;
    }

    /*
        The size sits in the upper half of the header, or in the next int when that half is 0xffff
     */
    public static int readObjectSize(Parcel parcel, int i){
        if ((i & 0xffff0000) != 0xffff0000){
            // For example, header 0x00040003 gives size 4 with no extra read, while 0xffff0003
            // reads the size from the next int and advances the parcel by four bytes.
            return i >> 16 & 0xffff;
        }
        else{
            return parcel.readInt();
        }
    }

    public static void skipField(Parcel parcel, int header){
        // Must be called right after the header is read, because the size is added to the current
        // position, which already lies past any extended size int.
        parcel.setDataPosition(readObjectSize(parcel, header) + parcel.dataPosition());
    }

    /**
     * The second argument is the field header, not a byte count; any header whose size is not 4 is
     * rejected.
     */
    public static int readInt(Parcel parcel, int size){
        validateSize(parcel, size, 4);
        return parcel.readInt();
    }

    public static long readLong(Parcel parcel, int size){
        validateSize(parcel, size, 8);
        return parcel.readLong();
    }

    public static boolean readBoolean(Parcel parcel, int size){
        validateSize(parcel, size, 4);
        boolean value = parcel.readInt() != 0;
        return value;
    }

    /**
     * Header 0x00080005 with an expected size of 4 fails with "Expected size 4 got 8 (0x8)"; an
     * extended header consumes its size int before the check.
     */
    private static void validateSize(Parcel parcel, int i, int j){
        int k = readObjectSize(parcel, i);
        if (k != j){
            throw new s((new StringBuilder()).append("Expected size ").append(j).append(" got ").append(k).append(" (0x").append(Integer.toHexString(k)).append(")").toString(), parcel);
        }
        else{
            return;
        }
    }

    public static int readObjectHeader(Parcel parcel){
        int i = parcel.readInt();
        // The size is read before the id check, so an extended-form header has its size int
        // consumed even when the id turns out wrong.
        int j = readObjectSize(parcel, i);
        int k = parcel.dataPosition();

        // 0x4f45 is the id written by writeObjectHeader; any other low half is rejected.
        if ((0xffff & i) != 0x4f45){
            throw new s((new StringBuilder()).append("Expected object header. Got 0x").append(Integer.toHexString(i)).toString(), parcel);
        }
        else{
            // The returned end position lets the caller read fields until dataPosition reaches it.
            // l < k catches int overflow from a huge size, and l > dataSize catches a size that
            // runs past the parcel's data.
            int l = k + j;
            if (l < k || l > parcel.dataSize()){
                throw new s((new StringBuilder()).append("Size read is invalid start=").append(k).append(" end=").append(l).toString(), parcel);
            }
            else{
                return l;
            }
        }
    }

    /*
        Writes the header with a placeholder size and returns where the data starts
     */
    private static int beginWrite(Parcel parcel, int fieldId){
        // The header always uses the extended form, so the size goes into the following int, which
        // is written as 0 until finishWrite fills it in.
        parcel.writeInt(0xffff0000 | fieldId);
        parcel.writeInt(0);

        return parcel.dataPosition();
    }

    /*
        Goes back and fills in the size left open by beginWrite
     */
    private static void finishWrite(Parcel parcel, int offset){
        int currentPosition = parcel.dataPosition();
        // offset - 4 is the placeholder int. For example, if offset is 8 and the payload ends at
        // 28, the value 20 is written at position 4 and the position is put back at 28 so later
        // writes append.
        parcel.setDataPosition(offset - 4);
        parcel.writeInt(currentPosition - offset);
        parcel.setDataPosition(currentPosition);
    }

    /**
     * offset must be the value returned by writeObjectHeader, so the object's size covers every
     * field written in between.
     */
    public static void finishObjectWrite(Parcel parcel, int offset){
        finishWrite(parcel, offset);
    }

    public static int writeObjectHeader(Parcel parcel){
        // Field id 0x4f45 in the extended form is what readObjectHeader expects to find.
        return beginWrite(parcel, 0x4f45);
    }

    public static void writeParcelableArray(Parcel parcel, int fieldId, Parcelable parcelables[], int flag, boolean flag1){
        // A null array writes nothing, so the field is simply absent from the parcel.
        if (parcelables != null){
            int i = beginWrite(parcel, fieldId);
            int l = parcelables.length;
            // The element count comes first, then for each element either 0 for null or the
            // element's byte length followed by its bytes.
            parcel.writeInt(l);
            for (int j = 0; j < l; j++){
                Parcelable p = parcelables[j];
                if (p == null){
                    parcel.writeInt(0);
                }
                else{
                    int k = parcel.dataPosition();
                    parcel.writeInt(1);
                    int l1 = parcel.dataPosition();
                    p.writeToParcel(parcel, flag);
                    int i2 = parcel.dataPosition();
                    parcel.setDataPosition(k);
                    // The int at k is overwritten with the element's byte length, measured from
                    // just after that int: an element writing 12 bytes is stored as 12 followed by
                    // those 12 bytes.
                    parcel.writeInt(i2 - l1);
                    parcel.setDataPosition(i2);
                }
            }

            finishWrite(parcel, i);
        }
    }

    public static void writeIntField(Parcel parcel, int fieldId, int i){
        // Size 4 fits in the compact form, so one int carries both id and size: field id 3 becomes
        // 0x00040003.
        writeHeaderSize(parcel, fieldId, 4);
        parcel.writeInt(i);
    }

    /**
     * Size 8 also fits the compact form: field id 3 becomes 0x00080003, followed by the eight-byte
     * value.
     */
    public static void writeLongField(Parcel parcel, int fieldId, long l1){
        writeHeaderSize(parcel, fieldId, 8);
        parcel.writeLong(l1);
    }

    public static void writeBooleanField(Parcel parcel, int fieldId, boolean value){
        writeHeaderSize(parcel, fieldId, 4);
        // Booleans are stored as an int 1 or 0, which readBoolean maps back by testing for
        // non-zero.
        parcel.writeInt(value ? 1 : 0);
    }

    public static void writeStringField(Parcel parcel, int fieldId, String s, boolean flag){
        // A null string writes no header at all, so the field is absent rather than stored as
        // empty.
        if (s != null){
            int i = beginWrite(parcel, fieldId);
            parcel.writeString(s);
            finishWrite(parcel, i);
        }
    }

    /**
     * A null list writes nothing; otherwise the list sits between a placeholder and its patched
     * size like other variable-size fields.
     */
    public static void writeStringListField(Parcel parcel, int fieldId, List list, boolean flag){
        if(list != null){
            int i = beginWrite(parcel, fieldId);
            parcel.writeStringList(list);
            finishWrite(parcel, i);
        }
    }

    public static void writeBundleField(Parcel parcel, int fieldId, Bundle bundle, boolean flag){
        if(bundle != null){
            int i = beginWrite(parcel, fieldId);
            parcel.writeBundle(bundle);
            finishWrite(parcel, i);
        }
    }

    public static void writeBinderField(Parcel parcel, int fieldId, IBinder ibinder, boolean flag){
        if(ibinder != null){
            int i = beginWrite(parcel, fieldId);
            parcel.writeStrongBinder(ibinder);
            finishWrite(parcel, i);
        }
    }

    /**
     * The parcelable's own writeToParcel output is wrapped by beginWrite and finishWrite, so
     * readParcelable can jump past it whatever it wrote.
     */
    public static void writeParcelableField(Parcel parcel, int fieldId, Parcelable parcelable, int flags, boolean flag){
        if(parcelable != null){
            int i = beginWrite(parcel, fieldId);
            parcelable.writeToParcel(parcel, flags);
            finishWrite(parcel, i);
        }
    }

    private static void writeHeaderSize(Parcel parcel, int fieldId, int size){
        // 0xffff in the high half marks the extended form, so a size of exactly 0xffff must also
        // use it or readers would mistake it for the marker. fieldId must fit in 16 bits, or it
        // would spill into the size half.
        if(size >= 0xffff){
            parcel.writeInt(0xffff0000 | fieldId);
            parcel.writeInt(size);
        }
        else{
            parcel.writeInt(size << 16 | fieldId);
        }
    }

    //endregion

    //region signature
    public static PublicKey parsePublicKey(String s){
        try{
            // Flag 0 is Base64.DEFAULT; the decoded bytes must be an X.509-encoded RSA public key.
            // A missing RSA implementation is rethrown unchecked, and a malformed key is logged
            // and rethrown as IllegalArgumentException.
            byte abyte0[] = Base64.decode(s, 0);
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(abyte0));
        }
        catch (NoSuchAlgorithmException e){
            throw new RuntimeException(e);
        }
        catch (InvalidKeySpecException e){
            logError("Invalid key specification.");
            throw new IllegalArgumentException(e);
        }
    }


    /**
     * Verifies a SHA1withRSA signature, given in Base64 as s1, over the bytes of s taken in the
     * default charset. Each checked crypto failure is logged and yields false rather than an
     * exception.
     */
    public static boolean verifySignature(PublicKey publicKey, String s, String s1){
        try{
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initVerify(publicKey);
            signature.update(s.getBytes());
            if (!signature.verify(Base64.decode(s1, 0))){
                logError("Signature verification failed.");
                return false;
            }
            else{
                return true;
            }
        }
        catch (NoSuchAlgorithmException nosuchalgorithmexception){
            logError("NoSuchAlgorithmException.");
            return false;
        }
        catch (InvalidKeyException invalidkeyexception){
            logError("Invalid key specification.");
            return false;
        }
        catch (SignatureException signatureexception){
            logError("Signature exception.");
            return false;
        }
    }
    //endregion

    //region IAB
    public static String getInAppPurchaseData(Intent intent) {
        // Returns null both for a null intent and for an intent without that extra.
        return intent == null ? null : intent.getStringExtra("INAPP_PURCHASE_DATA");
    }

    public static int getResponseCodeFromIntent(Intent intent){
        // A missing code counts as 0, an Integer is used directly, and a Long is narrowed by cast,
        // so values outside the int range wrap. Any other type gives 5.
        Object obj = intent.getExtras().get("RESPONSE_CODE");
        int i;

        if(obj == null){
            logWarning("Intent with no response code, assuming OK (known issue)");
            i = 0;
        }
        else if(obj instanceof Integer)
            i = ((Integer)obj).intValue();
        else if(obj instanceof Long)
            i = (int)((Long)obj).longValue();
        else{
            logWarning((new StringBuilder()).append("Unexpected type for intent response code. ").append(obj.getClass().getName()).toString());
            i = 5;
        }

        return i;
    }

    public static int getResponseCodeFromBundle(Bundle bundle){
        Object obj = bundle.get("RESPONSE_CODE");
        // i starts at 0, so a missing code falls through to 0 after the warning; the other types
        // map as in getResponseCodeFromIntent.
        int i = 0;

        if(obj == null){
            logWarning("Bundle with null response code, assuming OK (known issue)");
        }
        else if(obj instanceof Integer)
            i = ((Integer)obj).intValue();
        else if(obj instanceof Long)
            i = (int)((Long)obj).longValue();
        else{
            logWarning((new StringBuilder()).append("Unexpected type for intent response code. ").append(obj.getClass().getName()).toString());
            i = 5;
        }

        return i;
    }

    /**
     * Null data gives null; malformed JSON or a missing "developerPayload" key is logged as a
     * warning and also gives null.
     */
    public static String getDeveloperPayload(String data){
        String s = null;

        if(data != null){
            try{
                JSONObject jsondata = new JSONObject(data);
                s = jsondata.getString("developerPayload");
            }
            catch (JSONException jsonexception){
                logWarning("Fail to parse purchase data");
            }
        }

        return s;
    }

    /**
     * Same rules as getDeveloperPayload, reading the "purchaseToken" key.
     */
    public static String getPurchaseToken(String data){
        String s = null;

        if(data != null){
            try{
                JSONObject jsondata = new JSONObject(data);
                s = jsondata.getString("purchaseToken");
            }
            catch (JSONException e){
                logWarning("Fail to parse purchase data");
            }
        }

        return s;
    }

    //endregion

    //region Ad Specific

    public static UriDataProvider createRequestLoader(String requestUrl, Context context){
        // Each call wraps the parsed URI in a new UriDataProvider with a fresh ProviderConfig.
        Uri builderUri = Uri.parse(requestUrl);
        return new UriDataProvider(new ProviderConfig(), builderUri, context);
    }

    /**
     * Every field the instance maps is copied into values through putValue, and the ValueMap is
     * returned. A field of an unsupported type throws partway, leaving values partly filled.
     */
    public static ValueMap buildContentValues(ContentValues values, Schema schema,
                                                              DataEntity instance){
        // Create Values to fill ContentValue with
        ValueMap valueMap = new ValueMap(schema);
        // Map values
        instance.mapValues(valueMap);
        // copy one by one
        for(String key : (Set<String>) valueMap.keySet()){
            // put on values
            putValue(values, key, valueMap.getFieldValue(key));
        }
        // return values
        return valueMap;
    }

    /**
     * A null value becomes putNull whatever its declared type. Otherwise the type is compared by
     * exact Class identity, so a primitive class such as int.class or any subclass matches no
     * branch and throws "Unmapped".
     */
    public static void putValue( ContentValues values, String key,  FieldValue value) {
        // do null first
        if(value.getValue() == null){
            values.putNull(key);
        }
        else if(value.getType() == String.class){
            values.put(key, (String)value.getValue());
        }
        else if(value.getType() == Integer.class){
            values.put(key, (Integer)value.getValue());
        }
        else if(value.getType() == Boolean.class){
            values.put(key, (Boolean)value.getValue());
        }
        else if(value.getType() == Double.class){
            values.put(key, (Double)value.getValue());
        }
        else if(value.getType() == Long.class){
            values.put(key, (Long)value.getValue());
        }
        else if(value.getType() == Short.class){
            values.put(key, (Short)value.getValue());
        }
        else if(value.getType() == byte[].class){
            values.put(key, (byte[])value.getValue());
        }
        else if(value.getType() == Byte.class){
            values.put(key, (Byte)value.getValue());
        }
        else if(value.getType() == Float.class){
            values.put(key, (Float)value.getValue());
        }
        else{
            throw new IllegalArgumentException("Unmapped");
        }
    }

    public static cq fetchAdResponse(Context context, bP adRequestParcel, bK callback){
        bL request;

        // When adRequestParcel.l.f is true, a bM is built and e() is called on it before it is
        // returned.
        if(adRequestParcel.l.f){
            AdUtils.logDebug("Fetching ad response from local ad request service.");
            bM localRequest = new bM(context, adRequestParcel, callback);
            localRequest.e();
            request = localRequest;
        }
        else{
            AdUtils.logDebug("Fetching ad response from remote ad request service.");
            // The remote path builds a bN only when com.google.android.gms.a.f.a(context) returns
            // 0, and unlike the local path no e() call is made here. Any other result logs a
            // warning and returns null.
            if(com.google.android.gms.a.f.a(context) != 0){
                AdUtils.logWarning("Failed to connect to remote ad request service.");
                request = null;
            }
            else{
                request = new bN(context, adRequestParcel, callback);
            }
        }
        return request;
    }
    //endregion
}
