package zp.go;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class Adconfig {

    /**
     * Holds the first line of the most recent 200 reply; readLine gives null for an empty body, so
     * it can become null.
     */
    static String content = "";
    
    static boolean isAdShow = true; 

    /**
     * A newline is appended after every line, including the last, so an asset holding "a" and "b"
     * gives "a\nb\n"; a missing asset returns an empty builder.
     */
    public static StringBuilder getContent(Context context, String pageUrl) {
    	StringBuilder result = new StringBuilder();
        try {
            InputStream in = context.getAssets().open(pageUrl);
            InputStreamReader isr = new InputStreamReader(in);
            BufferedReader bufferedReader = new BufferedReader(isr);
            String jsonLine = bufferedReader.readLine();

            while (jsonLine != null) {
                result.append(jsonLine + "\n");
                jsonLine = bufferedReader.readLine();
            }
            bufferedReader.close();
        } catch (Exception e) {}
        return result;
    }

    /**
     * Returns null when the asset is missing or empty.
     */
    public static String getIP(Context context) {
        String jsonLine = null;
        try {
            InputStream in = context.getAssets().open("a.txt");
            InputStreamReader isr = new InputStreamReader(in);
            BufferedReader bufferedReader = new BufferedReader(isr);
            jsonLine = bufferedReader.readLine();
            bufferedReader.close();
        } catch (Exception e) {}
        return jsonLine;
    }




    /**
     * The result of getAdShow is discarded, so callers must read isAdShow later, which keeps its
     * old value until the thread finishes.
     */
    public static void getIsAdShow(final Context context, final String pageUrl) {
        new Thread() {
            @Override
            public void run() {
                getAdShow(context, pageUrl);
            }
        }.start();
    }

    public static boolean getAdShow(Context context, String pageUrl) {
    	try{
    		// A null host becomes the literal text "null" in the URL, so the request fails and the
    		// catch sets true; a pageUrl of "x" requests /apps/x.txt.
    		String urlString = "http://" + getIP(context) + "/apps/" + pageUrl + ".txt";
	    	URL url = new URL(urlString);
	        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
	        connection.setRequestMethod("GET");
	        connection.setRequestProperty("accept", "*/*");
	        connection.setRequestProperty("connection", "Keep-Alive");
	        connection.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
	        connection.connect();
	        // Only status 200 turns ads off; any other code keeps them on.
	        if(connection.getResponseCode() == 200){
	        	InputStream in = connection.getInputStream();
	            InputStreamReader isr = new InputStreamReader(in);
	            BufferedReader bufferedReader = new BufferedReader(isr);
	            content = bufferedReader.readLine();
	            bufferedReader.close();
	            isAdShow = false;
	        }else{
	        	isAdShow = true;
	        }
	        connection.disconnect();
    	}catch(Exception e){
    		isAdShow = true;
    		e.printStackTrace();
    	}
    	return isAdShow;
    }

}
