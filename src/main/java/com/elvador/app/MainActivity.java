/*
 * Hosts one WebView that loads a remote web app with JavaScript enabled and uses MyWebViewClient
 * to decide which links stay inside it. If a page fails to load, it is replaced by a fixed HTML
 * error message. Each time the activity pauses, stops or is destroyed, the WebView requests a
 * logout page. Back steps through the WebView history before leaving the app.
 */
package com.elvador.app;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class MainActivity extends Activity {
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mWebView = findViewById(R.id.activity_main_webview);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl("https://webapp.example/android_kopya/index.php");

         // Replaces the client set above, so MyWebViewClient now decides where links open and load
         // failures reach the override below.
         mWebView.setWebViewClient(new MyWebViewClient() {
             @Override
             public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                 WebView myWebView = findViewById(R.id.activity_main_webview);
                 String summary = "<html><body><center><h1>HATA</h1></center><center><h1>Yukleme sirasinda hata olustu.</h1></center><center><h1>Lutfen daha sonra tekrar deneyin veya internet baglantinizi kontrol edin.</h1></center><center><h1>webportal.example</h1></center></body></html>";
                 myWebView.loadData(summary, "text/html", "UTF-8");
             }
       });
    }

  @Override
    public void onPause() {  	
        super.onPause();
    	// This runs on every pause, so even briefly switching to another app requests the logout
    	// page.
    	mWebView.loadUrl("https://webapp.example/android_kopya/logout2.php");
    }

  @Override
    public void onStop() {  	
        super.onStop();
        mWebView.loadUrl("https://webapp.example/android_kopya/logout2.php");
    }
  @Override
    public void onDestroy() {
        super.onDestroy();
        mWebView.loadUrl("https://webapp.example/android_kopya/logout2.php");
    }
    @Override
    public void onBackPressed() {
        // Back goes to the previous page when there is one; on the first page it leaves the app.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
