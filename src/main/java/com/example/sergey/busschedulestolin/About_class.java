package com.example.sergey.busschedulestolin;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The about screen: the app's name and what it does.
 */
public class About_class extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
