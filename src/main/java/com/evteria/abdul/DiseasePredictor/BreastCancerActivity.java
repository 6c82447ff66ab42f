/*
 * Runs a breast-cancer prediction screen. Nine numeric answers are read from text fields, scaled
 * with per-field min/max ranges and fed through Neural_Network, whose weights are read from a text
 * file through WeightsCollecter on every click that passes validation. The click handler validates
 * the fields in order, parses the file into the UpWeights map and a min/max list, normalizes the
 * inputs, runs the network and turns its outputs into a bit code. Codes 2 and 4 give a benign or
 * malignant message, and any other code shows the raw outputs. The result appears in a dialog
 * whose Yes button opens MapsActivity.
 */
package com.evteria.abdul.DiseasePredictor;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BreastCancerActivity extends AppCompatActivity {

        TextView btn_predict;
        EditText txt_q1;
        EditText txt_q2;
        EditText txt_q3;
        EditText txt_q4;
        EditText txt_q5;
        EditText txt_q6;
        EditText txt_q7;
        EditText txt_q8;
        EditText txt_q9;
        /**
         * Keys have the form "N<node>_C<connection>". Hidden and output lines share this key
         * space, so a node number used in both sections keeps whichever weight was read last. The
         * map is a field and is never cleared, so each prediction rewrites the same keys from the
         * file.
         */
        final HashMap<String, Double> UpWeights = new HashMap<>();
        private AdView mAdView;

        @Override protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.activity_breastcancer);
                btn_predict = (TextView) findViewById(R.id.btn_predict_brcancer);
                txt_q1 = (EditText) findViewById(R.id.et_q1);
                txt_q2 = (EditText) findViewById(R.id.et_q2);
                txt_q3 = (EditText) findViewById(R.id.et_q3);
                txt_q4 = (EditText) findViewById(R.id.et_q4);
                txt_q5 = (EditText) findViewById(R.id.et_q5);
                txt_q6 = (EditText) findViewById(R.id.et_q6);
                txt_q7 = (EditText) findViewById(R.id.et_q7);
                txt_q8 = (EditText) findViewById(R.id.et_q8);
                txt_q9 = (EditText) findViewById(R.id.et_q9);
                // These are final so the anonymous click listener can read them. Together with the
                // input count of nine, they set the network shape passed to the Neural_Network
                // constructor.
                final int hidden_nodes = 9;
                final int key_output = 3;
                // The ad is requested once when the screen is created and plays no part in the
                // prediction.
                mAdView = (AdView) findViewById(R.id.adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
                btn_predict.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                                try {
                                        // Fields are checked from q1 to q9. The first empty or
                                        // non-numeric one gets focus, and nothing else happens on
                                        // that click.
                                        if (!Answers.isNumber(txt_q1)) {
                                                txt_q1.requestFocus();
                                        }
                                        else if (!Answers.isNumber(txt_q2)) {
                                                txt_q2.requestFocus();
                                        }
                                        else if (!Answers.isNumber(txt_q3)) {
                                                txt_q3.requestFocus();
                                        }
                                        else if (!Answers.isNumber(txt_q4)) {
                                                txt_q4.requestFocus();
                                        }
                                        else if (!Answers.isNumber(txt_q5)) {
                                                txt_q5.requestFocus();
                                        }
                                        else if (!Answers.isNumber(txt_q6)) {
                                                txt_q6.requestFocus();
                                        }
                                        else if (!Answers.isNumber(txt_q7)) {
                                                txt_q7.requestFocus();
                                        }
                                        else if (!Answers.isNumber(txt_q8)) {
                                                txt_q8.requestFocus();
                                        }
                                        else if (!Answers.isNumber(txt_q9)) {
                                                txt_q9.requestFocus();
                                        }
                                        else {
                                        // Element order fixes the scaling: answer i is paired with
                                        // the i-th line of the Mins section.
                                        double[] inputs = new double[] {
                                                Double.parseDouble(txt_q1.getText().toString()),
                                                Double.parseDouble(txt_q2.getText().toString()),
                                                Double.parseDouble(txt_q3.getText().toString()),
                                                Double.parseDouble(txt_q4.getText().toString()),
                                                Double.parseDouble(txt_q5.getText().toString()),
                                                Double.parseDouble(txt_q6.getText().toString()),
                                                Double.parseDouble(txt_q7.getText().toString()),
                                                Double.parseDouble(txt_q8.getText().toString()),
                                                Double.parseDouble(txt_q9.getText().toString())
                                        };
                                        // If the file has no Mins section, this list stays empty,
                                        // mins and maxes have length zero, and the scaling loop
                                        // throws on index 0.
                                        List<String> MinMax = new ArrayList<>();
                                        String mPath = "BrCancer Wts.txt";
                                        // TrainVals stays null until the first section header.
                                        // Data lines before any header are ignored, because layer
                                        // is still empty and matches neither branch below.
                                        List<String> TrainVals = null;
                                        WeightsCollecter wc = new WeightsCollecter(BreastCancerActivity.this);
                                        List<String> mLines = wc.Read_lines(mPath);
                                        String layer = "";
                                        String node = "";
                                        for (int l = 0; l < mLines.size(); l++) {

                                                String readLine = mLines.get(l);
                                                // The empty check runs first so charAt(0) is never
                                                // called on an empty line. Lines that start with '#'
                                                // or '=' are skipped.
                                                if ("".equals(readLine) || readLine.charAt(0) == '#'
                                                        || readLine.charAt(0) == '=') {
                                                        continue;
                                                }
                                                String[] splits = readLine.split(" ");
                                                // "Output", "Hidden" and "Mins" lines start a new section
                                                if (splits[0].equals("Output") || splits[0].equals("Hidden") || splits[0].equals("Mins")) {
                                                        // The collected Mins entries are handed to MinMax
                                                        // when the next header begins. For example, with
                                                        // "Mins 0", some range lines, then "Hidden 1", layer
                                                        // still reads "Mins" at the Hidden header, so the
                                                        // list is saved before it is replaced.
                                                        if (TrainVals != null && layer.equals("Mins")) {
                                                                MinMax = TrainVals;
                                                        }
                                                        layer = splits[0];
                                                        // A header needs a second token or splits[1] throws.
                                                        // The node number is kept as text and parsed again
                                                        // for each weight line.
                                                        node = splits[1];
                                                        TrainVals = new ArrayList<>();
                                                        continue;
                                                }
                                                if (layer.equals("Output") || layer.equals("Hidden")) {
                                                        // A weight line carries the connection index in its
                                                        // second token and the weight in its third, and the
                                                        // first token is ignored. Under "Hidden 3", a line
                                                        // "w 5 0.27" stores N3_C5 = 0.27.
                                                        int nod = Integer.parseInt(node);
                                                        int con = Integer.parseInt(splits[1]);
                                                        double weight = Double.parseDouble(splits[2]);
                                                        UpWeights.put("N" + nod + "_C" + con, weight);
                                                }
                                                else if (layer.equals("Mins")) {
                                                        // Only the last space-separated token is kept. It
                                                        // must hold a min and a max separated by a tab,
                                                        // which are split apart below. An example is "x
                                                        // 1\t10".
                                                        TrainVals.add(splits[splits.length - 1]);
                                                }
                                        }
                                        // This covers a file that ends inside the Mins section,
                                        // where no later header triggers the save above.
                                        if (layer.equals("Mins")) {
                                                MinMax = TrainVals;
                                        }
                                        double[] mins = new double[MinMax.size()];
                                        double[] maxes = new double[MinMax.size()];
                                        for (int i = 0; i < MinMax.size(); i++) {
                                                // The first tab-separated value is the minimum and
                                                // the second is the maximum.
                                                String[] splits = MinMax.get(i).split("\t");
                                                mins[i] = Double.parseDouble(splits[0]);
                                                maxes[i] = Double.parseDouble(splits[1]);
                                        }
                                        // Nine inputs match the nine fields. Hidden and output
                                        // sizes come from the constants set in onCreate.
                                        Neural_Network nn =
                                                new Neural_Network(9, hidden_nodes,
                                                        key_output, UpWeights);
                                        for (int i = 0; i < inputs.length; i++) {
                                                // Min-max scaling: an answer of 5 with min 1 and max
                                                // 10 becomes (5-1)/9 ≈ 0.444. In double arithmetic,
                                                // equal min and max give an infinite or NaN value
                                                // instead of an exception. The Mins section needs at
                                                // least nine lines, or mins[i] throws.
                                                inputs[i] = (inputs[i] - mins[i]) / (maxes[i] - mins[i]);
                                        }
                                        // The calls run in this order: inputs are set, the network
                                        // is activated, then the outputs are read.
                                        nn.setInput(inputs);
                                        nn.activate();
                                        double[] out = nn.getOutput();
                                        String pred = "";
                                        String kpred = "";
                                        // Each output becomes one bit, with the first output as
                                        // the most significant bit. Only values in (0.5, 1.0]
                                        // count as 1. Every raw value is also added to kpred on
                                        // its own line.
                                        for (int i = 0; i < out.length; i++) {
                                                if (out[i] > 0.5 && out[i] <= 1.0) {
                                                        pred = pred + "1";
                                                        kpred = kpred + "\n" + Double.toString(out[i]);
                                                }
                                                else {
                                                        pred = pred + "0";
                                                        kpred = kpred + "\n" + Double.toString(out[i]);
                                                }
                                        }
                                        // The bit string is read as a binary number. Outputs {0.1,
                                        // 0.9, 0.2} give "010", which is 2 (benign). Outputs {0.8,
                                        // 0.3, 0.2} give "100", which is 4 (malignant).
                                        int predx = Integer.parseInt(pred, 2);
                                        // Codes other than 2 and 4 keep this text: the raw
                                        // outputs, then the bit string and its number.
                                        String result = kpred + " / " + pred + " / " + predx + "\n";
                                        if (predx == 2)
                                                result =
                                                        "Test on the bases of provided values is\n" +
                                                                "\n'BENIGN'\n" +
                                                                "\n BENIGN tumors are non-cancerous.";
                                        else if (predx == 4)
                                                result =
                                                        "Test on the bases of provided values is\n" +
                                                                "\n'MALIGNANT'\n" +
                                                                "\n MALIGNANT tumors are cancerous.";
                                        // A new dialog is built on each successful click and shows
                                        // either the diagnosis text or the raw output text.
                                        final Dialog dialog = new Dialog(BreastCancerActivity.this);
                                        dialog.setContentView(R.layout.custom_layout);
                                        dialog.setTitle("Prediction Result");
                                        TextView text = (TextView) dialog.findViewById(R.id.text);
                                        text.setText(result);
                                        Button ButtonYes = (Button) dialog.findViewById(R.id.dialogButtonYes);
                                        Button ButtonNo = (Button) dialog.findViewById(R.id.dialogButtonNo);
                                        ButtonYes.setOnClickListener(new View.OnClickListener() {
                                                @Override public void onClick(View v) {
                                                        // The Yes button starts MapsActivity and then closes
                                                        // the dialog. The No button below only closes it.
                                                        Intent i= new Intent(getApplicationContext(), MapsActivity.class);
                                                        startActivity(i);
                                                        dialog.dismiss();
                                                }
                                        });
                                        ButtonNo.setOnClickListener(new View.OnClickListener() {
                                                @Override public void onClick(View v) {

                                                        dialog.dismiss();
                                                }
                                        });
                                        // show dialog
                                        dialog.show();
                                }
                                }
                                catch (Exception e) {
                                        // Any failure while parsing the file or the answers, or
                                        // while running the network, is rethrown unchanged, so it
                                        // leaves onClick uncaught.
                                        throw e;
                                }
                        }
                });
        }
}
