/*
 * Gathers 29 answers on a thyroid questionnaire screen and runs them through a small neural
 * network to pick one of five labels, which it shows in a dialog. Seven text fields give numbers.
 * A gender pair, twenty true/false pairs and a six-option group are coded as numbers. On each
 * Predict click the handler checks the inputs in a fixed order, then rereads "Thyroid Wts.txt"
 * through WeightsCollecter into the shared UpWeights map and a list of min/max pairs. It then
 * scales the inputs, passes them to Neural_Network and reads the thresholded outputs as a binary
 * class number.
 */
package com.evteria.abdul.DiseasePredictor;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All widgets are bound once in onCreate and then read only inside the Predict click handler, so a
 * layout missing any of these ids leaves a null field that fails on the first click.
 */
public class ThyroidActivity extends AppCompatActivity {

    /**
     * The numbered EditTexts hold the numeric answers for positions 1, 18, 20, 22, 24, 26 and 28
     * of the 29-value input vector; the gaps are filled by radio answers.
     */
    EditText txt_q1, txt_q18, txt_q20, txt_q22, txt_q24, txt_q26, txt_q28;
    TextView btn_predict;
    RadioButton rdo_male, rdo_female;
    /**
     * Each true/false pair codes one yes/no answer: the true button gives 1 and anything else
     * gives 0, once validation has made sure one of the two is chosen.
     */
    RadioButton rdo_true3, rdo_fals3, rdo_true4, rdo_fals4, rdo_true5, rdo_fals5, rdo_true6, rdo_fals6, rdo_true7, rdo_fals7, rdo_true8, rdo_fals8,
            rdo_true9, rdo_fals9, rdo_true10, rdo_fals10, rdo_true11, rdo_fals11, rdo_true12, rdo_fals12, rdo_true13, rdo_fals13, rdo_true14, rdo_fals14,
            rdo_true15, rdo_fals15, rdo_true16, rdo_fals16, rdo_true17, rdo_fals17, rdo_true19, rdo_fals19, rdo_true21, rdo_fals21, rdo_true23, rdo_fals23,
            rdo_true25, rdo_fals25, rdo_true27, rdo_fals27;
    /**
     * Six mutually exclusive choices that become the last input; rf0 to rf4 give 1 to 5, while rf5
     * leaves the value at 0.
     */
    RadioButton rdo_rf0, rdo_rf1, rdo_rf2, rdo_rf3, rdo_rf4, rdo_rf5;
    /**
     * Weights keyed "N<node>_C<connection>" for Neural_Network; the map lives as long as the
     * activity, so each click's put calls replace entries of the same key rather than starting
     * from an empty map.
     */
    final HashMap<String, Double> UpWeights = new HashMap<String, Double>();
    private AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thyroid);
        // The ad is requested before any other view is looked up; nothing else in the screen
        // depends on it.
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The Predict control is a TextView, not a Button, and only gets a click listener, so it
        // needs nothing Button-specific.
        btn_predict= (TextView) findViewById(R.id.btn_predict_thyroid);
        txt_q1= (EditText) findViewById(R.id.et_q1);
        txt_q18= (EditText) findViewById(R.id.et_q18);
        txt_q20= (EditText) findViewById(R.id.et_q20);
        txt_q22= (EditText) findViewById(R.id.et_q22);
        txt_q24= (EditText) findViewById(R.id.et_q24);
        txt_q26= (EditText) findViewById(R.id.et_q26);
        txt_q28= (EditText) findViewById(R.id.et_q28);

        rdo_male= (RadioButton) findViewById(R.id.male);
        rdo_female= (RadioButton) findViewById(R.id.female);

        // The ids follow the pattern truN/falsN, while the fields use true/fals, so a new question
        // needs both spellings kept in step.
        rdo_true3= (RadioButton) findViewById(R.id.tru3);
        rdo_fals3= (RadioButton) findViewById(R.id.fals3);
        rdo_true4= (RadioButton) findViewById(R.id.tru4);
        rdo_fals4= (RadioButton) findViewById(R.id.fals4);
        rdo_true5= (RadioButton) findViewById(R.id.tru5);
        rdo_fals5= (RadioButton) findViewById(R.id.fals5);
        rdo_true6= (RadioButton) findViewById(R.id.tru6);
        rdo_fals6= (RadioButton) findViewById(R.id.fals6);
        rdo_true7= (RadioButton) findViewById(R.id.tru7);
        rdo_fals7= (RadioButton) findViewById(R.id.fals7);
        rdo_true8= (RadioButton) findViewById(R.id.tru8);
        rdo_fals8= (RadioButton) findViewById(R.id.fals8);
        rdo_true9= (RadioButton) findViewById(R.id.tru9);
        rdo_fals9= (RadioButton) findViewById(R.id.fals9);
        rdo_true10= (RadioButton) findViewById(R.id.tru10);
        rdo_fals10= (RadioButton) findViewById(R.id.fals10);
        rdo_true11= (RadioButton) findViewById(R.id.tru11);
        rdo_fals11= (RadioButton) findViewById(R.id.fals11);
        rdo_true12= (RadioButton) findViewById(R.id.tru12);
        rdo_fals12= (RadioButton) findViewById(R.id.fals12);
        rdo_true13= (RadioButton) findViewById(R.id.tru13);
        rdo_fals13= (RadioButton) findViewById(R.id.fals13);
        rdo_true14= (RadioButton) findViewById(R.id.tru14);
        rdo_fals14= (RadioButton) findViewById(R.id.fals14);
        rdo_true15= (RadioButton) findViewById(R.id.tru15);
        rdo_fals15= (RadioButton) findViewById(R.id.fals15);
        rdo_true16= (RadioButton) findViewById(R.id.tru16);
        rdo_fals16= (RadioButton) findViewById(R.id.fals16);
        rdo_true17= (RadioButton) findViewById(R.id.tru17);
        rdo_fals17= (RadioButton) findViewById(R.id.fals17);
        rdo_true19= (RadioButton) findViewById(R.id.tru19);
        rdo_fals19= (RadioButton) findViewById(R.id.fals19);
        rdo_true21= (RadioButton) findViewById(R.id.tru21);
        rdo_fals21= (RadioButton) findViewById(R.id.fals21);
        rdo_true23= (RadioButton) findViewById(R.id.tru23);
        rdo_fals23= (RadioButton) findViewById(R.id.fals23);
        rdo_true25= (RadioButton) findViewById(R.id.tru25);
        rdo_fals25= (RadioButton) findViewById(R.id.fals25);
        rdo_true27= (RadioButton) findViewById(R.id.tru27);
        rdo_fals27= (RadioButton) findViewById(R.id.fals27);

        // Lookup of the six-option group that gives input 29.
        rdo_rf0= (RadioButton) findViewById(R.id.rf0);
        rdo_rf1= (RadioButton) findViewById(R.id.rf1);
        rdo_rf2= (RadioButton) findViewById(R.id.rf2);
        rdo_rf3= (RadioButton) findViewById(R.id.rf3);
        rdo_rf4= (RadioButton) findViewById(R.id.rf4);
        rdo_rf5= (RadioButton) findViewById(R.id.rf5);

        // Kept in a final local so the anonymous listeners can use the activity for
        // WeightsCollecter and the Dialog.
        final Context context= this;
        // Everything from validation to showing the result runs on the UI thread inside this
        // handler, including reading the weights file again on every click.
        btn_predict.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks stop at the first empty or non-numeric field or unanswered true/false pair
                // and only move focus there, with no message. Gender is not checked, so with
                // neither button chosen q2 stays 0, the same as female.
                try {
                    // The seven numeric fields are checked first, in the order they appear in the
                    // input vector, so when several are bad the earliest one gets focus.
                    if (!Answers.isNumber(txt_q1)) {
                        txt_q1.requestFocus();
                    }
                    else if (!Answers.isNumber(txt_q18)) {
                        txt_q18.requestFocus();
                    }
                    else if (!Answers.isNumber(txt_q20)) {
                        txt_q20.requestFocus();
                    }
                    else if (!Answers.isNumber(txt_q22)) {
                        txt_q22.requestFocus();
                    }
                    else if (!Answers.isNumber(txt_q24)) {
                        txt_q24.requestFocus();
                    }
                    else if (!Answers.isNumber(txt_q26)) {
                        txt_q26.requestFocus();
                    }
                    else if (!Answers.isNumber(txt_q28)) {
                        txt_q28.requestFocus();
                    }
                    else if (! (rdo_true3.isChecked() || rdo_fals3.isChecked())){
                        rdo_true3.requestFocus();
                    }
                    else if (! (rdo_true4.isChecked() || rdo_fals4.isChecked())){
                        rdo_true4.requestFocus();
                    }
                    else if (! (rdo_true5.isChecked() || rdo_fals5.isChecked())){
                        rdo_true5.requestFocus();
                    }
                    else if (! (rdo_true6.isChecked() || rdo_fals6.isChecked())){
                        rdo_true6.requestFocus();
                    }
                    else if (! (rdo_true7.isChecked() || rdo_fals7.isChecked())){
                        rdo_true7.requestFocus();
                    }
                    else if (! (rdo_true8.isChecked() || rdo_fals8.isChecked())){
                        rdo_true8.requestFocus();
                    }
                    else if (! (rdo_true9.isChecked() || rdo_fals9.isChecked())){
                        rdo_true9.requestFocus();
                    }
                    else if (! (rdo_true10.isChecked() || rdo_fals10.isChecked())){
                        rdo_true10.requestFocus();
                    }
                    else if (! (rdo_true11.isChecked() || rdo_fals11.isChecked())){
                        rdo_true11.requestFocus();
                    }
                    else if (! (rdo_true12.isChecked() || rdo_fals12.isChecked())){
                        rdo_true12.requestFocus();
                    }
                    else if (! (rdo_true13.isChecked() || rdo_fals13.isChecked())){
                        rdo_true13.requestFocus();
                    }
                    else if (! (rdo_true14.isChecked() || rdo_fals14.isChecked())){
                        rdo_true14.requestFocus();
                    }
                    else if (! (rdo_true15.isChecked() || rdo_fals15.isChecked())){
                        rdo_true15.requestFocus();
                    }
                    else if (! (rdo_true16.isChecked() || rdo_fals16.isChecked())){
                        rdo_true16.requestFocus();
                    }
                    else if (! (rdo_true17.isChecked() || rdo_fals17.isChecked())){
                        rdo_true17.requestFocus();
                    }
                    else if (! (rdo_true19.isChecked() || rdo_fals19.isChecked())){
                        rdo_true19.requestFocus();
                    }
                    else if (! (rdo_true21.isChecked() || rdo_fals21.isChecked())){
                        rdo_true21.requestFocus();
                    }
                    else if (! (rdo_true23.isChecked() || rdo_fals23.isChecked())){
                        rdo_true23.requestFocus();
                    }
                    else if (! (rdo_true25.isChecked() || rdo_fals25.isChecked())){
                        rdo_true25.requestFocus();
                    }
                    else if (! (rdo_true27.isChecked() || rdo_fals27.isChecked())){
                        rdo_true27.requestFocus();
                    }
                    else if (! (rdo_rf0.isChecked() || rdo_rf1.isChecked() || rdo_rf2.isChecked() || rdo_rf3.isChecked() || rdo_rf4.isChecked() || rdo_rf5.isChecked())){
                        rdo_rf1.requestFocus();
                    }

                    else {
                        // Every coded answer starts at 0, so an unchecked true button, an
                        // unchecked male button or a chosen rf5 all yield 0 without an explicit
                        // else.
                        double q2 = 0, q3 = 0, q4 = 0, q5 = 0, q6 = 0, q7 = 0, q8 = 0, q9 = 0, q10 = 0, q11 = 0, q12 = 0;
                        double q13 = 0, q14 = 0, q15 = 0, q16 = 0, q17 = 0, q19 = 0, q21 = 0, q23 = 0, q25 = 0,
                                q27 = 0, q29 = 0;
                        String prediction = "";
                        // Only male sets a value; female and no choice both leave q2 at 0.
                        if (rdo_male.isChecked()) {
                            q2 = 1;
                        }
                        if (rdo_true3.isChecked()) {
                            q3 = 1;
                        }
                        if (rdo_true4.isChecked()) {
                            q4 = 1;
                        }
                        if (rdo_true5.isChecked()) {
                            q5 = 1;
                        }
                        if (rdo_true6.isChecked()) {
                            q6 = 1;
                        }
                        if (rdo_true7.isChecked()) {
                            q7 = 1;
                        }
                        if (rdo_true8.isChecked()) {
                            q8 = 1;
                        }
                        if (rdo_true9.isChecked()) {
                            q9 = 1;
                        }
                        if (rdo_true10.isChecked()) {
                            q10 = 1;
                        }
                        if (rdo_true11.isChecked()) {
                            q11 = 1;
                        }
                        if (rdo_true12.isChecked()) {
                            q12 = 1;
                        }
                        if (rdo_true13.isChecked()) {
                            q13 = 1;
                        }
                        if (rdo_true14.isChecked()) {
                            q14 = 1;
                        }
                        if (rdo_true15.isChecked()) {
                            q15 = 1;
                        }
                        if (rdo_true16.isChecked()) {
                            q16 = 1;
                        }
                        if (rdo_true17.isChecked()) {
                            q17 = 1;
                        }
                        if (rdo_true19.isChecked()) {
                            q19 = 1;
                        }
                        if (rdo_true21.isChecked()) {
                            q21 = 1;
                        }
                        if (rdo_true23.isChecked()) {
                            q23 = 1;
                        }
                        if (rdo_true25.isChecked()) {
                            q25 = 1;
                        }
                        if (rdo_true27.isChecked()) {
                            q27 = 1;
                        }
                        // The if/else chain maps the group to 1 to 5 for rf0 to rf4, e.g. choosing
                        // rf2 gives q29 = 3, and rf5 falls through with q29 still 0.
                        if (rdo_rf0.isChecked()){
                            q29 = 1;
                        }
                        else if (rdo_rf1.isChecked()){
                            q29 = 2;
                        }
                        else if (rdo_rf2.isChecked()){
                            q29 = 3;
                        }
                        else if (rdo_rf3.isChecked()){
                            q29 = 4;
                        }
                        else if (rdo_rf4.isChecked()){
                            q29 = 5;
                        }

                        // The order here must match both the Mins lines in the weights file and
                        // the network's 29 inputs, so text values sit between the radio values.
                        double[] inputs = {Double.parseDouble(txt_q1.getText().toString()),q2,q3,q4,q5,q6,q7,q8,q9,q10,q11,q12,q13,q14,q15,q16,q17,
                            Double.parseDouble(txt_q18.getText().toString()),q19,Double.parseDouble(txt_q20.getText().toString()),q21,Double.parseDouble(txt_q22.getText().toString()),q23,
                            Double.parseDouble(txt_q24.getText().toString()),q25,Double.parseDouble(txt_q26.getText().toString()),q27,Double.parseDouble(txt_q28.getText().toString()),q29};

                        // Starts empty so that, if the file has no Mins section, the min and max
                        // arrays below have length 0.
                        List<String> MinMax = new ArrayList<>();
                        String mPath = "Thyroid Wts.txt";
                        WeightsCollecter wc = new WeightsCollecter(context);
                        // The whole file is read as lines before parsing; the loop below relies on
                        // each line being a whole record.
                        List<String> mLines = wc.Read_lines(mPath);
                        // Null until the first section header, so a Mins list is only saved once a
                        // header has started one.
                        List<String> TrainVals = null;
                        String layer = "";
                        String node = "";

                        // Section headers ("Output", "Hidden", "Mins") switch the layer; the lines after them hold weights or min/max pairs
                        for (int l = 0; l < mLines.size(); l++) {

                            String readLine = mLines.get(l);
                            // The empty test comes first so charAt(0) is never called on a
                            // zero-length line; lines starting with '#' or '=' are skipped as
                            // well.
                            if ("".equals(readLine) || readLine.charAt(0) == '#' || readLine.charAt(0) == '=') {
                                continue;
                            } else {
                                // Fields are split on single spaces, so a tab stays inside a
                                // token; the Mins values depend on that.
                                String[] splits = readLine.split(" ");
                                // A header line must have a second token, because splits[1]
                                // becomes the current node number and a header alone would throw.
                                if (splits[0].equals("Output") || splits[0].equals("Hidden") || splits[0].equals("Mins")) {
                                    // Before a new section starts, a finished Mins section is kept
                                    // in MinMax; weight sections need no hand-off because they
                                    // write straight into UpWeights.
                                    if (TrainVals != null){
                                        if (layer.equals("Mins")){
                                            MinMax = TrainVals;
                                        }
                                    }
                                    layer = splits[0];
                                    node = splits[1];
                                    TrainVals = new ArrayList<String>();
                                }
                                else if (layer.equals("Output") || layer.equals("Hidden")) {
                                    // The node comes from the last header and the connection from
                                    // the second token of the weight line, e.g. header "Hidden 3"
                                    // then line "w 7 0.25" stores N3_C7 = 0.25.
                                    int nod = Integer.parseInt(node);
                                    int con = Integer.parseInt(splits[1]);
                                    double weight = Double.parseDouble(splits[2]);
                                    // The key carries no layer name, so Output and Hidden lines
                                    // with the same node and connection numbers map to the same
                                    // entry and the later line wins.
                                    UpWeights.put("N" + nod + "_C" + con, weight);
                                }
                                else if (layer.equals("Mins")) {
                                    // Only the last space-separated token is kept; it must contain
                                    // the min and the max joined by a tab, e.g. "Age 1\t94" keeps
                                    // "1\t94".
                                    TrainVals.add(splits[splits.length - 1]);
                                }
                            }
                        }
                        // Catches a Mins section that runs to the end of the file, since no
                        // further header triggers the save inside the loop.
                        if (layer.equals("Mins")){
                            MinMax = TrainVals;
                        }
                        // There must be at least 29 pairs, one per input and in input order, or
                        // the scaling loop indexes past the end of these arrays.
                        double[] mins = new double[MinMax.size()];
                        double[] maxes = new double[MinMax.size()];
                        for (int i = 0; i < MinMax.size(); i++) {
                            // For the example "1\t94" this gives min 1 and max 94.
                            String[] splits = MinMax.get(i).split("\t");
                            mins[i] = Double.parseDouble(splits[0]);
                            maxes[i] = Double.parseDouble(splits[1]);
                        }
                        // Built after UpWeights is filled on this click, with sizes 29, 15 and 3
                        // and the shared map.
                        Neural_Network nn = new Neural_Network(29, 15, 3, UpWeights);
                        // Min-max normalisation of every input
                        for (int i=0;i<inputs.length;i++){
                            // For example an input of 50 with min 1 and max 94 becomes 49 / 93,
                            // about 0.527; if a min equals its max, the double division yields NaN
                            // or Infinity instead of throwing.
                            inputs[i] = (inputs[i]-mins[i])/(maxes[i]-mins[i]);
                        }
                        nn.setInput(inputs);
                        nn.activate();
                        double[] out = nn.getOutput();
                        String pred = "";
                        String kpred = "";

                        // Outputs form a binary number giving the predicted class
                        for (int i = 0; i < out.length; i++) {
                            // An output counts as 1 only in (0.5, 1]; a value above 1 counts as 0.
                            // The first output becomes the leftmost, most significant digit.
                            if (out[i] > 0.5 && out[i] <= 1) {
                                pred = pred + "1";
                                kpred = kpred + "\n" + Double.toString(out[i]);
                            } else {
                                pred = pred + "0";
                                kpred = kpred + "\n" + Double.toString(out[i]);
                            }
                        }
                        // Reads the digit string as base 2, e.g. outputs {0.1, 0.8, 0.9} give
                        // "011" and predx 3.
                        int predx = Integer.parseInt(pred, 2);
                        String show = kpred +" / "+  pred +" / "+ predx +"\n";
                        // Codes 0 to 3 name four kinds of hypothyroid; any other code, such as 4
                        // to 7 from three outputs, falls to the final branch.
                        if (predx == 0) {
                            prediction = "Test on the bases of provided values is" + "\n\n" + "'HYPOTHYROID'\n\n HYPOTHYROID is one of thyroid kinds.";
                        } else if (predx == 1) {
                            prediction = "Test on the bases of provided values is" + "\n\n" + "'PRIMARY-HYPOTHYROID'\n\n PRIMARY-HYPOTHYROID is one of thyroid kinds.";
                        } else if (predx == 2) {
                            prediction = "Test on the bases of provided values is" + "\n\n" + "'COMPENSATED-HYPOTHYROID'\n\n COMPENSATED-HYPOTHYROID is one of thyroid kinds.";
                        } else if (predx == 3) {
                            prediction = "Test on the bases of provided values is" + "\n\n" + "'SECONDARY-HYPOTHYROID'\n\n SECONDARY-HYPOTHYROID is one of thyroid kinds.";
                        } else {
                            prediction = "Test on the bases of provided values is" + "\n\n" + "'NEGATIVE'\n\n NEGATIVE indicates non-existence of thyroid.";
                        }

                        // The dialog is built fresh on each prediction from custom_layout, which
                        // must provide the text, dialogButtonYes and dialogButtonNo ids.
                        final Dialog dialog = new Dialog(context);
                        dialog.setContentView(R.layout.custom_layout);
                        dialog.setTitle("Prediction Result");
                        TextView text = (TextView) dialog.findViewById(R.id.text);
                        text.setText(prediction);
                        Button ButtonYes = (Button) dialog.findViewById(R.id.dialogButtonYes);
                        Button ButtonNo = (Button) dialog.findViewById(R.id.dialogButtonNo);
                        // Yes opens MapsActivity and then closes the dialog; the thyroid screen
                        // stays on the back stack below it.
                        ButtonYes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent i = new Intent(getApplicationContext(), MapsActivity.class);
                                startActivity(i);
                                dialog.dismiss();
                            }
                        });
                        // No only closes the dialog, leaving the filled-in answers in place for
                        // another prediction.
                        ButtonNo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();

                    }
                }
                catch (Exception e){
                    // Any exception from parsing, reading the file or running the network is
                    // thrown on out of onClick unchanged.
                    throw e;
                }

            }
        });
    }
}
