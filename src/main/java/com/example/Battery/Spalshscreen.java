/*
 * Shows the splash layout for 2.5 seconds, then starts MainActivity and finishes itself, so
 * pressing Back in MainActivity does not return here.
 */
package com.example.Battery;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

public class Spalshscreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spalshscreen);
        new Handler().postDelayed(()-> {
            Intent intent=new Intent(Spalshscreen.this,MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();

        }, 2500);
    }
}
