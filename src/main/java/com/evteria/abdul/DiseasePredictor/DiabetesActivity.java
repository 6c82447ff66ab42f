/*
 * Turns eight numeric answers into a diabetes prediction shown in a dialog. onCreate binds the
 * views, requests a banner ad and sets a click listener. On each click the listener checks the
 * fields, reads a weight file into the shared UpWeights map and a list of input ranges, scales
 * each answer to its range, and runs a Neural_Network built from those weights. It then thresholds
 * the output into a positive or negative message. The dialog's Yes button opens MapsActivity, and
 * No only closes it.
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
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DiabetesActivity extends AppCompatActivity {

    /**
     * Filled on every click from the weight file, with keys such as "N3_C5" for node 3, connection
     * 5. A repeated key overwrites its old value, so reading the same file again does not add
     * entries. The key holds only the node and connection numbers, not the layer name.
     */
    final HashMap<String, Double> UpWeights = new HashMap<String, Double>();
    private AdView mAdView;

    TextView btn_predict;

    EditText txt_q1;
    EditText txt_q2;
    EditText txt_q3;
    EditText txt_q4;
    EditText txt_q5;
    EditText txt_q6;
    EditText txt_q7;
    EditText txt_q8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diabetes);

        btn_predict = (TextView) findViewById(R.id.btn_predict_diabetes);

        txt_q1 = (EditText) findViewById(R.id.Dia_et_q1);
        txt_q2 = (EditText) findViewById(R.id.Dia_et_q2);
        txt_q3 = (EditText) findViewById(R.id.Dia_et_q3);
        txt_q4 = (EditText) findViewById(R.id.Dia_et_q4);
        txt_q5 = (EditText) findViewById(R.id.Dia_et_q5);
        txt_q6 = (EditText) findViewById(R.id.Dia_et_q6);
        txt_q7 = (EditText) findViewById(R.id.Dia_et_q7);
        txt_q8 = (EditText) findViewById(R.id.Dia_et_q8);

        // Load banner ad
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        final Context cont = this;



        btn_predict.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // Stays null unless all eight fields pass the checks below. All the work that
                    // uses it sits in the final else branch.
                    double[] inputs = null;
                    // The first empty or non-numeric field gets focus and nothing else happens.
                    if (!Answers.isNumber(txt_q1))
                    {
                        txt_q1.requestFocus();
                    } else if(!Answers.isNumber(txt_q2))
                    {
                        txt_q2.requestFocus();
                    } else if(!Answers.isNumber(txt_q3))
                    {
                        txt_q3.requestFocus();
                    } else if(!Answers.isNumber(txt_q4))
                    {
                        txt_q4.requestFocus();
                    } else if(!Answers.isNumber(txt_q5))
                    {
                        txt_q5.requestFocus();
                    } else if(!Answers.isNumber(txt_q6))
                    {
                        txt_q6.requestFocus();
                    } else if(!Answers.isNumber(txt_q7))
                    {
                        txt_q7.requestFocus();
                    } else if(!Answers.isNumber(txt_q8))
                    {
                        txt_q8.requestFocus();
                    } else {
                        // The order of the fields sets the index of each input, and that index is
                        // matched with mins[i] and maxes[i] during scaling.
                        inputs = new double[]{
                            Double.parseDouble(txt_q1.getText().toString()),
                            Double.parseDouble(txt_q2.getText().toString()),
                            Double.parseDouble(txt_q3.getText().toString()),
                            Double.parseDouble(txt_q4.getText().toString()),
                            Double.parseDouble(txt_q5.getText().toString()),
                            Double.parseDouble(txt_q6.getText().toString()),
                            Double.parseDouble(txt_q7.getText().toString()),
                            Double.parseDouble(txt_q8.getText().toString())
                        };

                    // Ends up holding the rows of the last "Mins" section read. It stays empty if
                    // the file has none.
                    List<String> MinMax = new ArrayList<String>();
                    List<String> TrainVals = null;

                    String mPath = "Diabetes Wts.txt";

                    WeightsCollecter wc = new WeightsCollecter(cont);
                    List<String> mLines = wc.Read_lines(mPath);

                    // Parse weight file: section headers, node connection weights and min/max rows
                    String layer = "";
                    String node = "";
                    for (int l = 0; l < mLines.size(); l++) {
                        String readLine = mLines.get(l);
                        // Blank lines and lines starting with '#' or '=' are skipped.
                        if (!"".equals(readLine) && readLine.charAt(0) != '#' && readLine.charAt(0) != '=') {
                            String[] splits = readLine.split(" ");
                            // A header line gives the section name in its first token and the node
                            // number in its second. Before TrainVals is replaced, the rows of a
                            // just-finished "Mins" section are saved into MinMax.
                            if (splits[0].equals("Output") || splits[0].equals("Hidden") || splits[0].equals("Mins")) {
                                if (TrainVals != null && layer.equals("Mins"))
                                {
                                    MinMax = TrainVals;
                                }
                                layer = splits[0];
                                node = splits[1];
                                TrainVals = new ArrayList<String>();
                            } else {
                                if (layer.equals("Output") || layer.equals("Hidden")) {

                                    // Weight rows read splits[1] as the connection and splits[2]
                                    // as the weight, and never read splits[0]. For example, the
                                    // row "w 5 0.42" under "Hidden 3" stores N3_C5 = 0.42.
                                    int nod = Integer.parseInt(node);
                                    int con = Integer.parseInt(splits[1]);
                                    double weight = Double.parseDouble(splits[2]);

                                    UpWeights.put("N" + nod + "_C" + con, weight);

                                } else if (layer.equals("Mins")) {

                                    // Only the last space-separated token is kept. It must itself
                                    // hold a minimum and a maximum separated by a tab, which are
                                    // split apart further down.
                                    TrainVals.add(splits[splits.length - 1]);

                                }
                            }
                        }
                    }
                    // When the file ends inside a "Mins" section, no later header triggers the
                    // save, so it is done here.
                    if (layer.equals("Mins"))
                    {
                        MinMax = TrainVals;
                    }



                    //read both min and max
                    double[] mins = new double[MinMax.size()];
                    double[] maxes = new double[MinMax.size()];

                    for (int i = 0; i < MinMax.size(); i++) {
                        // A row such as "0\t17" gives mins[i] = 0 and maxes[i] = 17.
                        String[] splits = MinMax.get(i).split("\t");
                        mins[i] = Double.parseDouble(splits[0]);
                        maxes[i] = Double.parseDouble(splits[1]);
                    }
                    // The network receives the weight map filled above, and its sizes match the
                    // eight input fields.
                    Neural_Network nn = new Neural_Network(8, 8, 1, UpWeights);


                    // Min-max normalisation of the inputs
                    for (int i = 0; i < inputs.length; i++) {

                        // Scales each answer into its training range. For example, 120 with a
                        // minimum of 0 and a maximum of 200 becomes 0.6. A range whose maximum
                        // equals its minimum divides by zero, which yields an infinite or NaN
                        // double.
                        inputs[i] = (inputs[i] - mins[i]) / (maxes[i] - mins[i]);
                    }


                    nn.setInput(inputs);
                    nn.activate();
                    double[] out = nn.getOutput();
                    String pred = "";
                    String kpred = "";

                    for (int i = 0; i < out.length; i++) {
                        // An output above 0.5 and at most 1 becomes bit "1", and any other value
                        // becomes "0". The raw value is appended to kpred either way. For example,
                        // 0.73 gives "1" and 0.31 gives "0".
                        if (out[i] > 0.5 && out[i] <= 1) {
                            pred += "1";
                            kpred += "\n" + Double.toString(out[i]);
                        } else {
                            pred += "0";
                            kpred += "\n" + Double.toString(out[i]);
                        }
                    }
                    // The bits are read as a binary number, so a single output gives 0 or 1. If
                    // the output were empty, pred would be "" and parseInt would throw
                    // NumberFormatException.
                    int predx = Integer.parseInt(pred, 2);

                    String res = kpred + " / " + pred + " / " + predx + "\n";
                    String result = "";
                    // Only the value 1 gives the positive message. Every other value, including 0,
                    // gives the negative one.
                    if (predx == 1) {
                        result += "Test on the bases of provided values is\n\n'POSITIVE'\n\n Positive indicates existence of diabetes.";
                    } else {
                        result +="Test on the bases of provided values is\n\n'NEGATIVE'\n\n Negative indicates non existence of diabetes.";
                    }


                    // Show result in custom dialog

                    final Dialog dialog = new Dialog(cont);
                    // The dialog's views exist only after this layout is set, so the findViewById
                    // calls below must come after it.
                    dialog.setContentView(R.layout.custom_layout);
                    dialog.setTitle("Prediction Result");

                    TextView text = (TextView) dialog.findViewById(R.id.text);
                    text.setText(result);



                    Button ButtonYes = (Button) dialog.findViewById(R.id.dialogButtonYes);
                    Button ButtonNo = (Button) dialog.findViewById(R.id.dialogButtonNo);

                    ButtonYes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Opens the map screen from the application context, then closes the
                            // dialog.
                            Intent i = new Intent(getApplicationContext(), MapsActivity.class);
                            startActivity(i);

                            dialog.dismiss();
                        }
                    });

                    ButtonNo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only closes the dialog and leaves the entered values in place.
                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                }
                } catch (Exception e)
                {
                    // Errors from parsing, file reading or the network are passed on unchanged to
                    // the caller of onClick.
                    throw e;
                }
            }

        });

    }


}
