package com.evteria.abdul.DiseasePredictor;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;

/**
 * The map screen that the result dialog's Yes button opens. Its layout holds the map fragment.
 */
public class MapsActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
    }
}
