package com.example.sergey.busschedulestolin;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The contacts screen: the dispatcher's number and where the schedule comes from.
 */
public class Contact_class extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        setTitle(R.string.contacts);
    }
}
