/*
 * Starts one predictor screen per button press: onCreate inflates the launcher layout, looks up
 * five buttons and gives each a listener that starts its activity with an explicit Intent. The
 * buttons share no state, and the launcher is not finished, so Back from a predictor screen
 * returns here.
 */
package com.evteria.abdul.DiseasePredictor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

/**
 * The launcher: one button per predictor, each starting its screen.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Set in onCreate and used only there; each stays null until onCreate runs.
     */
    Button btn_diabetes, btn_breastcancer, btn_heart, btn_thyroid, btn_cancer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the findViewById calls, because without an inflated layout they return
        // null and the setOnClickListener calls below would throw.
        setContentView(R.layout.activity_main);

        btn_diabetes = (Button) findViewById(R.id.btn_diabetes);
        btn_breastcancer = (Button) findViewById(R.id.btn_breastcancer);
        btn_heart = (Button) findViewById(R.id.btn_heart);
        btn_thyroid = (Button) findViewById(R.id.btn_thyroid);
        btn_cancer = (Button) findViewById(R.id.btn_cancer);

        // The Intent uses MainActivity.this, not this, because inside the anonymous listener this
        // is the listener, which is not a Context.
        btn_diabetes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, DiabetesActivity.class));
            }
        });
        btn_breastcancer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, BreastCancerActivity.class));
            }
        });
        btn_heart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, HeartActivity.class));
            }
        });
        btn_thyroid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, ThyroidActivity.class));
            }
        });
        btn_cancer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, CancerActivity.class));
            }
        });
    }
}
