/*
 * Runs a questionnaire screen whose answers are scored by a stored neural network and shown as one
 * named category in a dialog. onCreate binds every radio button once. After that, each press of
 * the predict view re-checks all answer groups, encodes them into 17 numbers, re-reads the weights
 * text file, rescales the inputs by the file's per-input min and max, and runs the network. The
 * network outputs are thresholded into a binary number that picks the label text. The dialog's yes
 * button opens MapsActivity and its no button only closes the dialog.
 */
package com.evteria.abdul.DiseasePredictor;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Activity state is the bound views plus the weight map, which is filled on each prediction rather
 * than at creation.
 */
public class CancerActivity extends AppCompatActivity {

    TextView btn_predict;
    /**
     * Age, option and condition groups each have three buttons and are encoded by which one is
     * checked; sex has two.
     */
    RadioButton rdo_male,rdo_female, rdo_age1,rdo_age2,rdo_age3;
    RadioButton rdo_op1,rdo_op2,rdo_op3;
    RadioButton rdo_yes4,rdo_no4, rdo_yes5,rdo_no5,rdo_yes6,rdo_no6,rdo_yes7,rdo_no7,rdo_yes8,rdo_no8,rdo_yes9,rdo_no9,rdo_yes10,rdo_no10,rdo_yes11,rdo_no11;
    RadioButton rdo_yes12,rdo_no12,rdo_yes13,rdo_no13,rdo_yes14,rdo_no14,rdo_yes15,rdo_no15,rdo_yes16,rdo_no16;
    RadioButton rdo_well, rdo_fair,rdo_poor;
    /**
     * Keys have the form "N<node>_C<connection>", built while parsing the weights file; since the
     * map is a field, entries from earlier clicks remain and the same keys are simply overwritten
     * when the same file is read again.
     */
    final HashMap<String, Double> UpWeights=new HashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, otherwise the lookups return null
        // and the first listener or isChecked call throws a NullPointerException.
        setContentView(R.layout.activity_cancer);

        btn_predict=(TextView)findViewById(R.id.btn_predict);
        rdo_age1=(RadioButton)findViewById(R.id.les30);
        rdo_age2=(RadioButton)findViewById(R.id.on30to59);
        rdo_age3=(RadioButton)findViewById(R.id.grt59);
        rdo_male=(RadioButton)findViewById(R.id.male);
        rdo_female=(RadioButton)findViewById(R.id.female);
        rdo_op1=(RadioButton)findViewById(R.id.op1);
        rdo_op2=(RadioButton)findViewById(R.id.op2);
        rdo_op3=(RadioButton)findViewById(R.id.op3);
        rdo_well=(RadioButton)findViewById(R.id.well);
        rdo_fair=(RadioButton)findViewById(R.id.fairly);
        rdo_poor=(RadioButton)findViewById(R.id.poorly);

        // The number in each yes/no field name is one less than the number in the view id it is
        // bound to (rdo_yes4 reads R.id.yes5), so keep that offset when matching questions against
        // the layout.
        rdo_yes4=(RadioButton)findViewById(R.id.yes5);
        rdo_no4=(RadioButton)findViewById(R.id.no5);
        rdo_yes5=(RadioButton)findViewById(R.id.yes6);
        rdo_no5=(RadioButton)findViewById(R.id.no6);
        rdo_yes6=(RadioButton)findViewById(R.id.yes7);
        rdo_no6=(RadioButton)findViewById(R.id.no7);
        rdo_yes7=(RadioButton)findViewById(R.id.yes8);
        rdo_no7=(RadioButton)findViewById(R.id.no8);

        rdo_yes8=(RadioButton)findViewById(R.id.yes9);
        rdo_no8=(RadioButton)findViewById(R.id.no9);
        rdo_yes9=(RadioButton)findViewById(R.id.yes10);
        rdo_no9=(RadioButton)findViewById(R.id.no10);
        rdo_yes10=(RadioButton)findViewById(R.id.yes11);
        rdo_no10=(RadioButton)findViewById(R.id.no11);
        rdo_yes11=(RadioButton)findViewById(R.id.yes12);
        rdo_no11=(RadioButton)findViewById(R.id.no12);
        rdo_yes12=(RadioButton)findViewById(R.id.yes13);
        rdo_no12=(RadioButton)findViewById(R.id.no13);
        rdo_yes13=(RadioButton)findViewById(R.id.yes14);
        rdo_no13=(RadioButton)findViewById(R.id.no14);
        rdo_yes14=(RadioButton)findViewById(R.id.yes15);
        rdo_no14=(RadioButton)findViewById(R.id.no15);
        rdo_yes15=(RadioButton)findViewById(R.id.yes16);
        rdo_no15=(RadioButton)findViewById(R.id.no16);
        rdo_yes16=(RadioButton)findViewById(R.id.yes17);
        rdo_no16=(RadioButton)findViewById(R.id.no17);

        // All work happens per click; nothing is kept between presses except the weight map.
        btn_predict.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                try{

                    // Groups are checked in a fixed order (sex, age, option, condition, then the
                    // thirteen yes/no groups), and only the first unanswered one gets focus; no
                    // prediction, message or dialog follows until every group has a checked
                    // button.
                    if (!rdo_male.isChecked() && !rdo_female.isChecked())
                    {
                        rdo_male.requestFocus();
                    }
                    else if (!rdo_age1.isChecked() && !rdo_age2.isChecked() && !rdo_age3.isChecked())
                    {
                        rdo_age1.requestFocus();
                    }
                    else if (!rdo_op1.isChecked() && !rdo_op2.isChecked() && !rdo_op3.isChecked())
                    {
                        rdo_op1.requestFocus();
                    }
                    else if (!rdo_fair.isChecked() && !rdo_well.isChecked() && !rdo_poor.isChecked())
                    {
                        rdo_well.requestFocus();
                    }
                    else if (!rdo_yes4.isChecked() && !rdo_no4.isChecked())
                    {
                        rdo_yes4.requestFocus();
                    }
                    else if (!rdo_yes5.isChecked() && !rdo_no5.isChecked())
                    {
                        rdo_yes5.requestFocus();
                    }
                    else if (!rdo_yes6.isChecked() && !rdo_no6.isChecked())
                    {
                        rdo_yes6.requestFocus();
                    }
                    else if (!rdo_yes7.isChecked() && !rdo_no7.isChecked())
                    {
                        rdo_yes7.requestFocus();
                    }
                    else if (!rdo_yes8.isChecked() && !rdo_no8.isChecked())
                    {
                        rdo_yes8.requestFocus();
                    }
                    else if (!rdo_yes9.isChecked() && !rdo_no9.isChecked())
                    {
                        rdo_yes9.requestFocus();
                    }
                    else if (!rdo_yes10.isChecked() && !rdo_no10.isChecked())
                    {
                        rdo_yes10.requestFocus();
                    }
                    else if (!rdo_yes11.isChecked() && !rdo_no11.isChecked())
                    {
                        rdo_yes11.requestFocus();
                    }
                    else if (!rdo_yes12.isChecked() && !rdo_no12.isChecked())
                    {
                        rdo_yes12.requestFocus();
                    }
                    else if (!rdo_yes13.isChecked() && !rdo_no13.isChecked())
                    {
                        rdo_yes13.requestFocus();
                    }
                    else if (!rdo_yes14.isChecked() && !rdo_no14.isChecked())
                    {
                        rdo_yes14.requestFocus();
                    }
                    else if (!rdo_yes15.isChecked() && !rdo_no15.isChecked())
                    {
                        rdo_yes15.requestFocus();
                    }
                    else if (!rdo_yes16.isChecked() && !rdo_no16.isChecked())
                    {
                        rdo_yes16.requestFocus();
                    }
                    else
                    {
                        // Three-way answers become 0, 1 or 2 in button order. Sex becomes 1 for male,
                        // and yes/no answers below become 1 for yes, 0 otherwise.
                        double q1;
                        if (rdo_age1.isChecked())
                        {
                            q1=0.0;
                        }
                        else if (rdo_age2.isChecked())
                        {
                            q1=1.0;
                        }
                        else
                        {
                            // Validation above guarantees one button per group is checked, so
                            // reaching this branch means the third button was chosen.
                            q1=2.0;
                        }
                        double q2;
                        if (rdo_op1.isChecked())
                        {
                            q2=0.0;
                        }
                        else if (rdo_op2.isChecked())
                        {
                            q2=1.0;
                        }
                        else
                        {
                            q2=2.0;
                        }
                        double q3;
                        if (rdo_well.isChecked())
                        {
                            q3=0.0;
                        }
                        else if (rdo_fair.isChecked())
                        {
                            q3=1.0;
                        }
                        else {
                            q3 = 2.0;
                        }
                        double q4;
                        if (rdo_male.isChecked()){
                            q4=1.0;
                        }else {
                            q4 = 0.0;
                        }
                        double q5;
                        if (rdo_yes4.isChecked()){
                            q5=1.0;
                        }else{
                            q5 = 0.0;
                        }
                        double q6;
                        if (rdo_yes5.isChecked()){
                            q6=1.0;
                        }else{
                            q6 = 0.0;
                        }
                        double q7;
                        if (rdo_yes6.isChecked()){
                            q7=1.0;
                        }else{
                            q7 = 0.0;
                        }
                        double q8;
                        if (rdo_yes7.isChecked()){
                            q8=1.0;
                        }else{
                            q8 = 0.0;
                        }
                        double q9;
                        if (rdo_yes8.isChecked()){
                            q9=1.0;
                        }else{
                            q9 = 0.0;
                        }
                        double q10;
                        if (rdo_yes9.isChecked()){
                            q10=1.0;
                        }else{
                            q10 = 0.0;
                        }
                        double q11;
                        if (rdo_yes10.isChecked()){
                            q11=1.0;
                        }else{
                            q11 = 0.0;
                        }
                        double q12;
                        if (rdo_yes11.isChecked()){
                            q12=1.0;
                        }else{
                            q12 = 0.0;
                        }
                        double q13;
                        if (rdo_yes12.isChecked()) {
                           q13 = 1.0;
                        }else{
                            q13 = 0.0;
                        }
                        double q14;
                        if (rdo_yes13.isChecked()){
                            q14=1.0;
                        }else{
                            q14 = 0.0;
                        }
                        double q15;
                        if (rdo_yes14.isChecked()){
                            q15=1.0;
                        }else{
                            q15 = 0.0;
                        }
                        double q16;
                        if (rdo_yes15.isChecked()){
                            q16=1.0;
                        }else{
                            q16 = 0.0;
                        }
                        double q17;
                        if (rdo_yes16.isChecked()){
                            q17=1.0;
                        }else{
                            q17 = 0.0;
                        }

                        // Order matters: position i must line up with the i-th min/max row of the
                        // file, and the array is scaled in place below, so the raw answers are
                        // gone after scaling.
                        final double inputs[] = {q1, q2, q3, q4, q5, q6, q7, q8, q9, q10, q11, q12, q13, q14, q15, q16, q17};





                    // Ends up holding the rows of the last Mins section; if the file has none it
                    // stays empty and scaling below fails with an index error at the first input.
                    List<String> MinMax = new ArrayList<>();
                    List<String> TrainVals=null;
                    // Name of the weights file handed to WeightsCollecter; the file is read again
                    // on every click.
                    String mPath = "Cancer Wts.txt";

                    WeightsCollecter wc = new WeightsCollecter(CancerActivity.this);
                    List<String> mLines = wc.Read_lines(mPath);
                    String layer = "";
                    String node = "";
                    // Each line is a section header ("Output", "Hidden" or "Mins" plus a second
                    // token), a weight row under an Output or Hidden header, or a range row under
                    // a Mins header; rows before the first header are dropped because layer is
                    // still empty.
                    for (int l = 0; l < mLines.size(); l++) {
                        String readLine = mLines.get(l);
                        // The empty-string test comes first so charAt(0) never runs on an empty
                        // line; lines starting with '#' or '=' are skipped.
                        if (!"".equals(readLine) && readLine.charAt(0)!='#' && readLine.charAt(0)!='=') {

                            String[] splits = readLine.split(" ");
                            // A header needs a second space-separated token, since splits[1] is
                            // read as the node number; a bare "Mins" line throws
                            // ArrayIndexOutOfBoundsException.
                            if (splits[0].equals("Output") || splits[0].equals("Hidden") || splits[0].equals("Mins")) {
                                // Opening a new section closes the previous one, so collected
                                // range rows are saved only if that previous section was Mins.
                                if (TrainVals != null && layer.equals("Mins")) {
                                    MinMax = TrainVals;
                                }
                                layer = splits[0];
                                node = splits[1];
                                TrainVals = new ArrayList<>();
                            } else if (layer.equals("Output") || layer.equals("Hidden")) {
                                // The node comes from the current header, the connection from the
                                // row's second token and the weight from its third; the first
                                // token is ignored. Example: header "Hidden 3" then row "w 7 0.42"
                                // stores key N3_C7 with 0.42.
                                int nod = Integer.parseInt(node);
                                int con = Integer.parseInt(splits[1]);
                                double weight = Double.parseDouble(splits[2]);
                                UpWeights.put("N" + nod + "_C" + con, weight);
                            } else if (layer.equals("Mins")) {
                                // Only the last space-separated token is kept, and it must hold
                                // the minimum and maximum separated by a tab, as split below.
                                TrainVals.add(splits[splits.length - 1]);
                            }
                        }
                    }
                    // Inside the loop, Mins rows are saved only when a later header arrives, so a
                    // file that ends in a Mins section is saved here.
                    if (layer.equals("Mins")) {
                        MinMax = TrainVals;
                    }
                    double[] mins = new double[MinMax.size()];
                    double[] maxes = new double[MinMax.size()];
                    for (int i = 0; i < MinMax.size(); i++) {
                        // Each row yields one min and one max; a row without a tab throws
                        // ArrayIndexOutOfBoundsException, and a non-numeric part throws
                        // NumberFormatException.
                        String[] splits = MinMax.get(i).split("\t");
                        mins[i] = Double.parseDouble(splits[0]);
                        maxes[i] = Double.parseDouble(splits[1]);
                    }

                    // The constructor receives 17, 17 and 5 together with the full weight map
                    // collected above.
                    Neural_Network nn = new Neural_Network(17,17,5,UpWeights);

                    for (int i = 0; i < inputs.length; i++){
                        // Min-max scaling to the stored range: with min 0 and max 2, an age answer
                        // of 2 becomes (2-0)/(2-0) = 1.0 and an answer of 1 becomes 0.5. A row
                        // with equal min and max divides by zero, which for doubles yields NaN or
                        // infinity rather than an exception.
                        inputs[i] = (inputs[i] - mins[i])/(maxes[i] - mins[i]);
                    }
                    nn.setInput(inputs);
                    nn.activate();
                    double[] out = nn.getOutput();

                    String pred="";
                    String kpred="";
                    // Each output becomes one bit, appended left to right, so the first output
                    // ends up as the most significant bit; kpred keeps the raw values, one per
                    // line.
                    for (int i = 0; i < out.length; i++)
                    {
                        // Only values in (0.5, 1.0] count as 1; exactly 0.5, anything lower,
                        // anything above 1.0 and NaN all count as 0.
                        if (out[i]>0.5 && out[i]<=1.0)
                        {
                            pred+="1";
                            kpred+="\n"+Double.toString(out[i]);
                        }
                        else
                        {
                            pred+="0";
                            kpred+="\n"+Double.toString(out[i]);
                        }
                    }
                    // Example: outputs 0.1, 0.2, 0.9, 0.3, 0.7 give "00101", which parses to 5 and
                    // selects 'Colon'. An empty output array leaves an empty string, which
                    // parseInt rejects with NumberFormatException.
                    int predx = Integer.parseInt(pred,2);
                    // Default text of raw outputs, bit string and number; it stays in place for
                    // any number that has no label below.
                    String result=kpred+ " / " + pred + " / " + predx + "\n";
                    // Numbers 0 to 20 each pick one label; with five outputs the codes 21 to 31
                    // are possible and keep the default text.
                    if (predx == 0)
                    {
                        result="Test on the bases of provided values is\n\n'Lung'\n\n .";
                    }
                    else if (predx == 1)
                    {
                        result="Test on the bases of provided values is\n\n'Lung and Neck'\n\n ";
                    }
                    else if (predx == 2)
                    {
                        result="Test on the bases of provided values is\n\n'Esophagus'\n\n ";
                    }
                    else if (predx == 3)
                    {
                        result="Test on the bases of provided values is\n\n'Stomach'\n\n ";
                    }
                    else if (predx == 4)
                    {
                        result="Test on the bases of provided values is\n\n'Duoden and sm.int'\n\n ";
                    }
                    else if (predx == 5)
                    {
                        result="Test on the bases of provided values is\n\n'Colon'\n\n ";
                    }
                    else if (predx == 6)
                    {
                        result="Test on the bases of provided values is\n\n'Rectum'\n\n ";
                    }
                    else if (predx == 7)
                    {
                        result="Test on the bases of provided values is\n\n'Anus'\n\n ";
                    }
                    else if (predx == 8)
                    {
                        result="Test on the bases of provided values is\n\n'Salivary glands'\n\n ";
                    }
                    else if (predx == 9)
                    {
                        result="Test on the bases of provided values is\n\n'Pancreas'\n\n ";
                    }
                    else if (predx == 10)
                    {
                        result="Test on the bases of provided values is\n\n'Gallbladder'\n\n ";
                    }
                    else if (predx == 11)
                    {
                        result="Test on the bases of provided values is\n\n'Liver'\n\n ";
                    }
                    else if (predx == 12)
                    {
                        result="Test on the bases of provided values is\n\n'Kidney'\n\n ";
                    }
                    else if (predx == 13)
                    {
                        result="Test on the bases of provided values is\n\n'Bladder'\n\n ";
                    }
                    else if (predx == 14)
                    {
                        result="Test on the bases of provided values is\n\n'Testis'\n\n ";
                    }
                    else if (predx == 15)
                    {
                        result="Test on the bases of provided values is\n\n'Prostate'\n\n ";
                    }
                    else if (predx == 16)
                    {
                        result="Test on the bases of provided values is\n\n'Ovary'\n\n ";
                    }
                    else if (predx == 17)
                    {
                        result="Test on the bases of provided values is\n\n'Corpus uteri'\n\n ";
                    }
                    else if (predx == 18)
                    {
                        result="Test on the bases of provided values is\n\n'Cervix uteri'\n\n ";
                    }
                    else if (predx == 19)
                    {
                        result="Test on the bases of provided values is\n\n'Vagina'\n\n ";
                    }
                    else if (predx == 20)
                    {
                        result="Test on the bases of provided values is\n\n'Breast'\n\n ";
                    }

                    // A new dialog is built per prediction; its layout must contain the text view
                    // and both buttons, or findViewById returns null and the setText or listener
                    // call throws.
                    final Dialog dialog = new Dialog(CancerActivity.this);
                    dialog.setContentView(R.layout.custom_layout);
                    dialog.setTitle("Prediction Result");

                    // set the custom dialog components - text and buttons
                    TextView text = (TextView) dialog.findViewById(R.id.text);
                    text.setText(result);

                    Button ButtonYes = (Button) dialog.findViewById(R.id.dialogButtonYes);
                    Button ButtonNo = (Button) dialog.findViewById(R.id.dialogButtonNo);

                    ButtonYes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Dismissing after startActivity means the questionnaire shows without
                            // the dialog when the user comes back from the map screen.
                            Intent i =new Intent(getApplicationContext(),MapsActivity.class);
                            startActivity(i);
                            dialog.dismiss();
                        }
                    });
                    ButtonNo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    dialog.show();
            }
            } catch (Exception e) {

                // Rethrowing the caught exception unchanged lets parse and index errors from the
                // file or the network escape onClick as they are, so nothing in this handler
                // recovers from a bad weights file.
                throw e;
            }




}
        });

    }
}
