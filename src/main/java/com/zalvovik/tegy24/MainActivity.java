/*
 * Home screen whose two buttons each start one website screen through an explicit intent built
 * from the application context; this activity is not finished, so it stays beneath the opened
 * screen.
 */
package com.zalvovik.tegy24;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * The launcher and home screen: one button for each bundled website screen.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting the layout first is required, since the lookups below would otherwise return
        // null and throw.
        setContentView(R.layout.activity_main);

        findViewById(R.id.button_website5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), website5.class));
            }
        });
        findViewById(R.id.button_website6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), website6.class));
            }
        });
    }
}
