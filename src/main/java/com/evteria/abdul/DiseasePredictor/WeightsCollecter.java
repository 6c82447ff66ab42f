package com.evteria.abdul.DiseasePredictor;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a weights file from the app's assets, one line per entry.
 */
public class WeightsCollecter {

    Context context;

    public WeightsCollecter(Context context) {
        this.context = context;
    }

    public List<String> Read_lines(String name) {
        List<String> lines = new ArrayList<String>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(name)))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } catch (IOException e) {
            // The callers handle no checked exceptions; a missing asset is a packaging fault.
            throw new UncheckedIOException(e);
        }
        return lines;
    }
}
