/*
 * Runs a heart-disease check: thirteen answers are read from seven numeric text fields and six
 * single-choice radio groups, then encoded as a numeric vector when the predict button is tapped.
 * A weights file read through WeightsCollecter supplies per-node connection weights, stored in
 * UpWeights, and a table of per-input minimum and maximum values. Each input is scaled to its
 * range and fed to a Neural_Network. Its outputs are thresholded into bits; a zero result gives a
 * negative message and any other value a positive one. The message appears in a dialog whose
 * confirm button opens MapsActivity.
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

public class HeartActivity extends AppCompatActivity {
    /**
     * Each radio group is made single-choice by its own click listeners, which check the tapped
     * button and clear its siblings by hand.
     */
    RadioButton rdo_male, rdo_female;
    RadioButton rdo_Cp1, rdo_Cp2, rdo_Cp3, rdo_Cp4;
    RadioButton rdo_true, rdo_false;
    RadioButton rdo_result1, rdo_result2, rdo_result3;
    RadioButton rdo_yes, rdo_no;
    RadioButton rdo_up, rdo_flat, rdo_down;
    /**
     * The digit in each name is the answer's position in the input vector, so txt_q4 supplies the
     * fourth value.
     */
    EditText txt_q1, txt_q4, txt_q5, txt_q8, txt_q10, txt_q12, txt_q13;
    TextView btn_predict;
    private AdView mAdView;
    /**
     * Keys have the form "N<node>_C<connection>". Entries are added on every predict tap and never
     * cleared, so a later read overwrites equal keys and keeps the rest.
     */
    final HashMap<String,Double> UpWeights = new HashMap<String,Double>();
    //region OnCreate
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heart);
        // The banner ad request is built and sent once, when the screen is created.
        mAdView = (AdView)findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        btn_predict = (TextView)findViewById(R.id.btn_predict_heart);
        rdo_male = (RadioButton)findViewById(R.id.male);
        // The listener refers to rdo_female before that field is assigned below; this works
        // because clicks only arrive after onCreate has returned.
        rdo_male.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rdo_male.setChecked(true);
                rdo_female.setChecked(false);
            }
        });
        rdo_female = (RadioButton)findViewById(R.id.female);

        rdo_female.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rdo_male.setChecked(false);
                rdo_female.setChecked(true);
            }
        });
        rdo_Cp1 = (RadioButton)findViewById(R.id.cp_type1);
        rdo_Cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rdo_Cp1.setChecked(true);rdo_Cp2.setChecked(false);rdo_Cp3.setChecked(false);rdo_Cp4.setChecked(false);
            }
        });
        rdo_Cp2 = (RadioButton)findViewById(R.id.cp_type2);
        rdo_Cp2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rdo_Cp1.setChecked(false);rdo_Cp2.setChecked(true);rdo_Cp3.setChecked(false);rdo_Cp4.setChecked(false);
            }
        });
        rdo_Cp3 = (RadioButton)findViewById(R.id.cp_type3);
        rdo_Cp3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rdo_Cp1.setChecked(false);rdo_Cp2.setChecked(false);rdo_Cp3.setChecked(true);rdo_Cp4.setChecked(false);
            }
        });
        rdo_Cp4 = (RadioButton)findViewById(R.id.cp_type4);
        rdo_Cp4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rdo_Cp1.setChecked(false);rdo_Cp2.setChecked(false);rdo_Cp3.setChecked(false);rdo_Cp4.setChecked(true);
            }
        });
        rdo_true = (RadioButton)findViewById(R.id.tru);
        rdo_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rdo_true.setChecked(true);rdo_false.setChecked(false);
            }
        });
        rdo_false = (RadioButton)findViewById(R.id.fals);
        rdo_false.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rdo_true.setChecked(false);rdo_false.setChecked(true);
            }
        });
        rdo_result1 = (RadioButton)findViewById(R.id.Result_t1);
        rdo_result1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rdo_result1.setChecked(true);rdo_result2.setChecked(false);rdo_result3.setChecked(false);
            }
        });
        rdo_result2 = (RadioButton)findViewById(R.id.Result_t2);
        rdo_result2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rdo_result1.setChecked(false);rdo_result2.setChecked(true);rdo_result3.setChecked(false);
            }
        });
        rdo_result3 = (RadioButton)findViewById(R.id.Result_t3);
        rdo_result3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rdo_result1.setChecked(false);rdo_result2.setChecked(false);rdo_result3.setChecked(true);
            }
        });
        rdo_yes = (RadioButton)findViewById(R.id.yes);
        rdo_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rdo_yes.setChecked(true);rdo_no.setChecked(false);
            }
        });
        rdo_no = (RadioButton)findViewById(R.id.no);
        rdo_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rdo_yes.setChecked(false);rdo_no.setChecked(true);
            }
        });
        rdo_up = (RadioButton)findViewById(R.id.up);
        rdo_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rdo_up.setChecked(true);rdo_flat.setChecked(false);rdo_down.setChecked(false);
            }
        });
        rdo_flat = (RadioButton)findViewById(R.id.flat);
        rdo_flat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rdo_up.setChecked(false);rdo_flat.setChecked(true);rdo_down.setChecked(false);
            }
        });
        rdo_down = (RadioButton)findViewById(R.id.down);
        rdo_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rdo_up.setChecked(false);rdo_flat.setChecked(false);rdo_down.setChecked(true);
            }
        });
        txt_q1 = (EditText)findViewById(R.id.et_q1);
        txt_q4 = (EditText)findViewById(R.id.et_q4);
        txt_q5 = (EditText)findViewById(R.id.et_q5);
        txt_q8 = (EditText)findViewById(R.id.et_q8);
        txt_q10 = (EditText)findViewById(R.id.et_q10);
        txt_q12 = (EditText)findViewById(R.id.et_q12);
        txt_q13 = (EditText)findViewById(R.id.et_q13);
        // Kept because inside the anonymous listeners `this` is the listener, while the dialog and
        // WeightsCollecter need the activity.
        final Context context = this;
        //endregion
        //region OnPredictClickListener

        btn_predict.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The name is passed to WeightsCollecter.Read_lines, which returns the file as
                    // a list of lines.
                    String mPath = "Heart Wts.txt";
                    // Only the first empty or non-numeric field or unanswered group gets focus,
                    // and nothing else happens; no message is shown.
                    if (!Answers.isNumber(txt_q1)){
                        txt_q1.requestFocus();
                    }else if (!Answers.isNumber(txt_q4)){
                        txt_q4.requestFocus();
                    }else if (!Answers.isNumber(txt_q5)){
                        txt_q5.requestFocus();
                    }else if (!Answers.isNumber(txt_q8)){
                        txt_q8.requestFocus();
                    }else if (!Answers.isNumber(txt_q10)){
                        txt_q10.requestFocus();
                    }else if (!Answers.isNumber(txt_q12)){
                        txt_q12.requestFocus();
                    }else if (!Answers.isNumber(txt_q13)){
                        txt_q13.requestFocus();
                    }else if (!(rdo_male.isChecked() || rdo_female.isChecked())){rdo_male.requestFocus();
                    }else if (!(rdo_Cp1.isChecked() || rdo_Cp2.isChecked() || rdo_Cp3.isChecked() || rdo_Cp4.isChecked())){rdo_Cp1.requestFocus();
                    }else if (!(rdo_true.isChecked() || rdo_false.isChecked())){rdo_true.requestFocus();
                    }else if (!(rdo_result1.isChecked() || rdo_result2.isChecked() || rdo_result3.isChecked())){rdo_result1.requestFocus();
                    }else if (!(rdo_yes.isChecked() || rdo_no.isChecked())){rdo_yes.requestFocus();
                    }else if (!(rdo_up.isChecked() || rdo_flat.isChecked() || rdo_down.isChecked())){rdo_up.requestFocus();
                    }else{
                        // Choices become numbers: male 1, female 0; chest pain types 1 to 4; true
                        // 1; results 0 to 2; yes 1. The slope group maps up to 1, down to 2 and
                        // flat to 3, which is not the order in which the buttons are declared.
                        final double q1,q2,q3,q4,q5,q6,q7,q8,q9,q10,q11,q12,q13;
                        q1 = Double.parseDouble(txt_q1.getText().toString());
                        if (rdo_male.isChecked()){q2 = 1;}else{q2 = 0;}
                        if (rdo_Cp1.isChecked()){q3 = 1;}
                        else if (rdo_Cp2.isChecked()){q3 = 2;}
                        else if (rdo_Cp3.isChecked()){q3 = 3;}
                        else{q3 = 4;}
                        q4 = Double.parseDouble(txt_q4.getText().toString());
                        q5 = Double.parseDouble(txt_q5.getText().toString());
                        if (rdo_true.isChecked()){q6 = 1;}else{q6 = 0;}
                        if (rdo_result1.isChecked()){q7 = 0;}
                        else if (rdo_result2.isChecked()){q7 = 1;}
                        else{q7 = 2;}
                        q8 = Double.parseDouble(txt_q8.getText().toString());
                        if (rdo_yes.isChecked()){q9 = 1;}else{q9 = 0;}
                        q10 = Double.parseDouble(txt_q10.getText().toString());
                        if (rdo_up.isChecked()){q11 = 1;}
                        else if (rdo_down.isChecked()){q11 = 2;}
                        else{q11 = 3;}
                        q12 = Double.parseDouble(txt_q12.getText().toString());
                        q13 = Double.parseDouble(txt_q13.getText().toString());
                        // This order must match both the row order of the min/max table and the
                        // network's input order.
                        final double[] inputs = new double[]{q1,q2,q3,q4,q5,q6,q7,q8,q9,q10,q11,q12,q13};
                        double[] mins;
                        double[] maxes;
                        List<String> MinMax = new ArrayList<String>();
                        WeightsCollecter wc = new WeightsCollecter(context);
                        List<String> mLines = wc.Read_lines(mPath);
                        List<String> TrainVals = null;
                        // These hold the most recent section header, and they decide how each
                        // following line is read.
                        String layer = "";String node = "";
                        for (int l = 0;l < mLines.size();l++){
                            String readLine = mLines.get(l);
                            // The empty-string test comes first so that charAt(0) is never called
                            // on an empty line. Lines starting with '#' or '=' are skipped.
                            if (!"".equals(readLine) && !(readLine.charAt(0) == '#') && !(readLine.charAt(0) == '=')){
                                String[] splits = readLine.split(" ");
                                // A header line starts with Output, Hidden or Mins, and its second
                                // token is kept as the node number. Starting a new section first
                                // saves any lines gathered under a Mins section into MinMax.
                                if (splits[0].equals("Output") || splits[0].equals("Hidden") || splits[0].equals("Mins")){
                                    if (TrainVals != null){if (layer.equals("Mins")){MinMax = TrainVals;}}
                                    layer = splits[0];node = splits[1];
                                    TrainVals = new ArrayList<String>();
                                }else if (layer.equals("Output") || layer.equals("Hidden")){
                                    int nod = Integer.parseInt(node);
                                    int con = Integer.parseInt(splits[1]);
                                    double weight = Double.parseDouble(splits[2]);
                                    UpWeights.put("N" + nod + "_C" + con,weight);
                                }else if (layer.equals("Mins")){
                                    // Only the last space-separated token is kept. It must hold
                                    // the minimum and maximum separated by a tab, as in "x
                                    // 2.0\t8.0".
                                    TrainVals.add(splits[splits.length - 1]);
                                }
                            }
                        }
                        // This covers a Mins section at the end of the file, where no later header
                        // triggers the save above.
                        if (layer.equals("Mins")){MinMax = TrainVals;}
                        mins = new double[MinMax.size()];
                        maxes = new double[MinMax.size()];
                        // Row i gives the range for inputs[i]. Fewer than thirteen rows makes the
                        // scaling loop below index past the end of mins.
                        for (int i = 0; i < MinMax.size();i++){
                            String[] splits = MinMax.get(i).split("\t");
                            mins[i] = Double.parseDouble(splits[0]);
                            maxes[i] = Double.parseDouble(splits[1]);
                        }
                        final Neural_Network nn = new Neural_Network(13, 13, 3, UpWeights);
                        double[] finalList = new double[13];
                        // Min-max scaling: a value of 5 with a range of 2 to 8 gives (5 - 2) / (8
                        // - 2) = 0.5. When the minimum equals the maximum, the double division
                        // yields infinity or NaN rather than an exception.
                        for (int i = 0;i < inputs.length;i++){finalList[i] = (inputs[i] - mins[i]) / (maxes[i] - mins[i]);}
                        nn.setInput(finalList);nn.activate();
                        double[] out = nn.getOutput();
                        String pred = "";String kpred = "";
                        // An output counts as a 1 bit only when it lies in (0.5, 1]; anything
                        // else, NaN included, becomes 0.
                        for (int i = 0;i < out.length;i++){if (out[i] > 0.5 && out[i] <= 1){pred += "1";kpred += "\n" + Double.toString(out[i]);}else{pred += "0";kpred += "\n" + Double.toString(out[i]);}}
                        // The first output is the most significant bit, so outputs 0.2 and 0.7
                        // give "01", which is 1. Any single 1 bit makes predx nonzero and the
                        // result positive. No outputs would give an empty string, which parseInt
                        // rejects with an exception.
                        int predx = Integer.parseInt(pred, 2);
                        kpred += " / " + pred + " / " + predx + "\n";
                        String result;
                        if (predx == 0){result = "Test on the bases of provided values is\n\n'NEGATIVE'\n\n Negative indicates non-existence of Heart disease.";
                        }else{result = "Test on the bases of provided values is\n\n'POSITIVE'\n\n Positive indicates existence of Heart disease.";}
                        //region Baloon
                        final Dialog dialog = new Dialog(context);
                        dialog.setContentView(R.layout.custom_layout);
                        dialog.setTitle("Prediction Result");
                        TextView text = (TextView) dialog.findViewById(R.id.text);
                        text.setText(result);
                        Button ButtonYes = (Button) dialog.findViewById(R.id.dialogButtonYes);
                        Button ButtonNo = (Button) dialog.findViewById(R.id.dialogButtonNo);
                        ButtonYes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirming opens MapsActivity with the application context and
                                // then closes the dialog.
                                Intent i = new Intent(getApplicationContext(), MapsActivity.class); startActivity(i);
                                dialog.dismiss();
                            }
                        });

                        // Declining only closes the dialog and leaves the form as it was.
                        ButtonNo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        dialog.show();
                        //endregion
                    }
                }catch (Exception e){
                    throw e;
                }
            }
        });
        //endregion
    }
}
