/*
 * Shows one bundled HTML page in a WebView, with a banner ad, a floating action menu and an
 * options menu, and keeps every link tapped in the page inside that same WebView. onCreate sets
 * things up in order: layout, banner ad, web client, first page load, floating-menu listeners,
 * then cache settings. The webView field is shared by onBackPressed, which walks the page history
 * before leaving for MainActivity, and by MyWebViewClient, which loads intercepted links into it
 * and swaps a failed page for a blank one under a blocking dialog. Menu items and the exit dialog
 * hand off to other activities or to Play Store pages through view intents.
 */
package com.zalvovik.tegy24;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Only the WebView is kept as a field; every other view is looked up inside onCreate and captured
 * by the listeners that need it.
 */
public class website5 extends AppCompatActivity  {

    /**
     * Assigned in onCreate and read later by onBackPressed and MyWebViewClient, so neither may run
     * before onCreate has found the view.
     */
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The web1 layout must contain adView, webView1, fab_share, fab_more, frame_layout and
        // fab_menu, because every lookup below calls a method on its result straight away.
        setContentView(R.layout.web1);


        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The request carries no extra targeting; the page load below does not wait for the ad.
        adView.loadAd(adRequest);


        // The client is attached before loadUrl, so errors on the very first page already reach
        // MyWebViewClient and its dialog.
        webView = findViewById(R.id.webView1);

       /*Set the web Client */
        webView.setWebViewClient(new MyWebViewClient());


       /* Load the resource id or url links here */
        webView.loadUrl("file:///android_asset/ZALVOVIK/website5.html");

       /*Enable the JavaScripts */
        WebSettings settings = webView.getSettings();
        // JavaScript is turned on after loadUrl has been called, and the same flag is set again
        // with the cache settings at the end of onCreate.
        settings.setJavaScriptEnabled(true);

        View actionShare = findViewById(R.id.fab_share);
        // Sends a plain-text subject and body through a chooser, so the user picks which app
        // shares it.
        actionShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "New Latest Fashion App for Android ");
                String shareText = "Get New Latest Fashion App on Google Play Store. Upgrade your fashion sense! - https://play.google.com/store/apps/details?id=com.zalvovik.tegy24";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                startActivity(Intent.createChooser(shareIntent, "Share with friends"));
            }
        });
        View actionMore = findViewById(R.id.fab_more);
        actionMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the developer's Play Store page in whichever app handles the view intent.
                Intent moreIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
                startActivity(moreIntent);
            }
        });
        final FrameLayout frameLayout = findViewById(R.id.frame_layout);
        // The dimming overlay starts at alpha 0 of 255, fully transparent, so the page shows
        // through until the menu opens.
        frameLayout.getBackground().setAlpha(0);
        final FloatingActionsMenu floatingActionsMenu = findViewById(R.id.fab_menu);
        floatingActionsMenu.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener()
        {
            @Override
            public void onMenuExpanded()
            {
                // 240 of 255 is about 94% opaque, which nearly hides the page behind the expanded
                // menu.
                frameLayout.getBackground().setAlpha(240);
                // While the menu is open, any touch on the overlay collapses it, and returning
                // true consumes the event so it goes no further.
                frameLayout.setOnTouchListener(new View.OnTouchListener()
                {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        floatingActionsMenu.collapse();
                        return true;
                    }
                });
            }
            @Override
            public void onMenuCollapsed()
            {
                frameLayout.getBackground().setAlpha(0);
                // Removing the listener on collapse means touches on the now transparent overlay
                // no longer call collapse.
                frameLayout.setOnTouchListener(null);
            }
        });

        WebSettings webSettings = webView.getSettings();
        // 5 * 1024 * 1024 = 5,242,880 bytes.
        webSettings.setAppCacheMaxSize(5 * 1024 * 1024); // 5MB
        // The application cache lives in the app's private cache directory.
        webSettings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // This second setCacheMode replaces LOAD_DEFAULT, so cached copies are used whenever
        // present, even if expired, and the network is used only on a cache miss.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

    }
    /**
     * Create Slide animation transitions for activity.
     */
    protected void slideInTransition() {
        // The new screen slides in from the right while the old one plays fade_back;
        // overridePendingTransition only takes effect right after a startActivity or finish call.
        overridePendingTransition(R.anim.slide_in_right, R.anim.fade_back);
    }

    protected void slideOutTransition() {
        // The reverse pair: the incoming screen plays fade_forward while the outgoing one slides
        // out to the right.
        overridePendingTransition(R.anim.fade_forward, R.anim.slide_out_right);
    }
    /**
     * Add Pressing of key back button
     */
    @Override
    public void onBackPressed() {                	// To detect that back button has been pressed.
        // Back first pops the WebView's own page history, and the activity is left only once there
        // is no earlier page.
        if (webView.canGoBack()) {           	// To determine if there is back history to navigate
            webView.goBack();
            slideOutTransition();
        } else {
            // Starts MainActivity and then finishes this one, so this screen is removed from the
            // task instead of staying under it.
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            slideInTransition();
            finish();
        }
    }
    /**
     * Create the menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu show.
        return true;
    }
    /**
     * Create the menu features: About, Home, Rate, Exit, Policy
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        // The checks are separate ifs, and since resource ids are distinct at most one matches;
        // every selection still ends in the superclass call, whose result is returned.
        if(id == R.id.action_about){
            About();
        }
        if(id == R.id.action_home){
            Home();
        }
        if(id == R.id.action_rate){
            Rate();
        }
        if(id == R.id.action_exit){
            Exit();
        }
        if(id == R.id.action_policy){
            Policy();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Same hand-off as the back fallback, but it plays the slide-out animation instead of the
     * slide-in one.
     */
    public void Home(){
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        slideOutTransition();
        finish();
    }
    public void Policy(){
        // Opens the policy screen and finishes this one, so this page is removed from the task.
        startActivity(new Intent(getApplicationContext(),policy.class));
        slideOutTransition();
        finish();
    }

    /**
     * Create about
     */
    public void About() {
        // A plain Dialog whose whole body comes from the about layout.
        Dialog d = new Dialog(this);
        d.setContentView(R.layout.about);
        d.setTitle("About");
        d.show();
    }
    /**
     * Create exit
     */
    public void Exit(){
        // Builds the dialog entirely in code: a vertical LinearLayout holding a one-row table of
        // three buttons, then the credits text, then an Exit button. dialog is final so the
        // anonymous listeners can capture it and dismiss it after starting their intents.
        final Dialog dialog = new Dialog(this);
        dialog.setTitle("If you love this App!");
        LinearLayout ll = new LinearLayout(this);
        ll.setOrientation(LinearLayout.VERTICAL);
        // add a TableLayout with 3 Buttons
        TableLayout tl = new TableLayout(this);
        TableRow tr = new TableRow(this);
        Button btnYes = new Button(this);
        btnYes.setText("Rate 5 Star");
        btnYes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens this app's own Play Store listing.
                Intent rateintent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.zalvovik.tegy24"));
                startActivity(rateintent);
                dialog.dismiss();
            }
        });
        tr.addView(btnYes);
        Button btnCheck = new Button(this);
        btnCheck.setText("Check Update");
        btnCheck.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Uses the same store listing as the rate button.
                Intent rateintent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.zalvovik.tegy24"));
                startActivity(rateintent);
                dialog.dismiss();
            }
        });
        tr.addView(btnCheck);
        Button btnContact = new Button(this);
        btnContact.setText("Contact Us");
        btnContact.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Opens the developer's website through a view intent.
                Intent contactIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://examplestudio.example"));
                startActivity(contactIntent);
                dialog.dismiss();
            }
        });
        tr.addView(btnContact);
        tl.addView(tr);
        ll.addView(tl);
        // add the credits text
        TextView credits = new TextView(this);
        credits.setText("This App was developed by Example Studio.For those using this app, Thanks for your support");
        // setPadding takes pixels: 4 left, 0 top, 4 right, 10 bottom.
        credits.setPadding(4, 0, 4,10);
        ll.addView(credits);

        // add Exit button
        Button btnExit = new Button(this);
        btnExit.setText("Exit");
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This closes the dialog and finishes only this activity. Any other activities in
                // the task stay open.
                dialog.dismiss();
                finish();
            }
        });
        ll.addView(btnExit);
        // The content is set only after all the child views have been added.
        dialog.setContentView(ll);
        dialog.show();
    }
    /**
     * Create rate and support.
     */
    public void Rate() {
        // Unlike Home and Policy, this leaves the activity open, so returning from the store lands
        // back on the same page.
        Intent rateintent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.zalvovik.tegy24"));
        startActivity(rateintent);
    }
    /**
     * Create Error Handler for page loads for webview
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Replaces the failed page with an empty white one, so WebView's own error page is
            // never left on screen behind the dialog.
            view.loadData("<html><body bgcolor='#FFFFFF'></body></html>", "text/html", null);
            AlertDialog.Builder builder = new AlertDialog.Builder(website5.this);
            builder.setIcon(R.drawable.connect);
            // Not cancelable, so Back and taps outside do not dismiss it; the user has to choose
            // RECONNECT or CLOSE.
            builder.setCancelable(false);
            builder.setTitle("CONNECTION ERROR");
            builder.setMessage("You have no internet connection");
            builder.setNegativeButton("RECONNECT", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Retrying means starting a fresh website5 and finishing this one, which
                    // reloads the first page from scratch. The toast uses the application context,
                    // so it still shows after this activity finishes.
                    Intent a = new Intent(getApplicationContext(), website5.class);
                    startActivity(a);
                    finish();
                    Toast.makeText(getApplicationContext(), "Requires network connection", Toast.LENGTH_LONG).show();
                }
            });
            builder.setPositiveButton("CLOSE", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Gives up and returns to MainActivity with the slide-out animation.
                    Intent a = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(a);
                    slideOutTransition();
                    finish();
                }
            });
            builder.show();
        }

       /* Set the url links here */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url){
            // Seven exact string matches that only show a waiting toast; a URL that differs in any
            // way, such as a query string, gets no toast but is still loaded below.
            if (url.equals("file:///android_asset/ZALVOVIK/website5a.html")){
                Toast.makeText(website5.this,"Please wait ...loading" , Toast.LENGTH_LONG).show();
            }
            if (url.equals("http://examplestudio.example/FASHION/website5b.html")){
                Toast.makeText(website5.this,"Please wait ...loading" , Toast.LENGTH_LONG).show();
            }
            if (url.equals("http://examplestudio.example/FASHION/website5c.html")){
                Toast.makeText(website5.this,"Please wait ...loading" , Toast.LENGTH_LONG).show();
            }
            if (url.equals("http://examplestudio.example/FASHION/website5d.html")){
                Toast.makeText(website5.this,"Please wait ...loading" , Toast.LENGTH_LONG).show();
            }
            if (url.equals("http://examplestudio.example/FASHION/website5e.html")){
                Toast.makeText(website5.this,"Please wait ...loading" , Toast.LENGTH_LONG).show();
            }
            if (url.equals("http://examplestudio.example/FASHION/website5f.html")){
                Toast.makeText(website5.this,"Please wait ...loading" , Toast.LENGTH_LONG).show();
            }
            if (url.equals("http://examplestudio.example/FASHION/website5g.html")){
                Toast.makeText(website5.this,"Please wait ...loading" , Toast.LENGTH_LONG).show();
            }
            // load every link in this activity's webview
            webView.loadUrl(url);
            // Returning true stops WebView's own handling of the URL; because it was already
            // passed to loadUrl, the navigation still happens in this WebView.
            return true;
        }
    };
}
