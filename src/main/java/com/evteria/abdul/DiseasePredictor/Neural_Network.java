package com.evteria.abdul.DiseasePredictor;

import java.util.HashMap;

/**
 * A network of one hidden layer, with a sigmoid on every hidden and output node. Nodes are numbered
 * from 1: inputs, then hidden, then outputs. Weights are keyed "N<node>_C<from node>", and
 * "N<node>_C0" is the node's bias.
 */
public class Neural_Network {

    int inputs, hidden, outputs;
    HashMap<String, Double> weights;
    double[] input;
    double[] output;

    public Neural_Network(int inputs, int hidden, int outputs, HashMap<String, Double> weights) {
        this.inputs = inputs;
        this.hidden = hidden;
        this.outputs = outputs;
        this.weights = weights;
    }

    public void setInput(double[] input) {
        this.input = input;
    }

    public void activate() {
        double[] hiddenValues = new double[hidden];
        for (int j = 0; j < hidden; j++) {
            int node = inputs + 1 + j;
            double sum = weights.get("N" + node + "_C0");
            for (int i = 0; i < inputs; i++) {
                sum += weights.get("N" + node + "_C" + (i + 1)) * input[i];
            }
            hiddenValues[j] = 1.0 / (1.0 + Math.exp(-sum));
        }
        output = new double[outputs];
        for (int k = 0; k < outputs; k++) {
            int node = inputs + hidden + 1 + k;
            double sum = weights.get("N" + node + "_C0");
            for (int j = 0; j < hidden; j++) {
                sum += weights.get("N" + node + "_C" + (inputs + 1 + j)) * hiddenValues[j];
            }
            output[k] = 1.0 / (1.0 + Math.exp(-sum));
        }
    }

    public double[] getOutput() {
        return output;
    }
}
