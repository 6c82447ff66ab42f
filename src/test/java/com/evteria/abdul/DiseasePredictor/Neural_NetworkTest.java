/*
 * Checks Neural_Network.activate against a hand-traced net with two inputs, two hidden nodes and
 * two outputs. It runs without Robolectric because the class uses no Android types.
 */
package com.evteria.abdul.DiseasePredictor;

import static org.junit.Assert.assertArrayEquals;

import java.util.HashMap;

import org.junit.Test;

public class Neural_NetworkTest {

    static double sigmoid(double z) {
        return 1 / (1 + Math.exp(-z));
    }

    @Test
    public void computesBothLayersWithBiasesInOutputOrder() {
        // 2 inputs (nodes 1, 2), 2 hidden (3, 4), 2 outputs (5, 6).
        HashMap<String, Double> w = new HashMap<>();
        w.put("N3_C0", 0.5); w.put("N3_C1", 1.0); w.put("N3_C2", -1.0);   // z = 0.5 + 1 - 0.5 = 1
        w.put("N4_C0", -1.0); w.put("N4_C1", 0.0); w.put("N4_C2", 2.0);   // z = -1 + 1 = 0
        // For N5, z = 0 + 2·σ(1) − 2·σ(0) = 2σ(1) − 1, since σ(0) = 0.5.
        w.put("N5_C0", 0.0); w.put("N5_C3", 2.0); w.put("N5_C4", -2.0);
        // For N6, z = 1 + 0·σ(1) + 4·0.5 = 3.
        w.put("N6_C0", 1.0); w.put("N6_C3", 0.0); w.put("N6_C4", 4.0);
        Neural_Network nn = new Neural_Network(2, 2, 2, w);
        nn.setInput(new double[]{1.0, 0.5});
        nn.activate();
        // getOutput is ordered by output node number, N5 then N6.
        assertArrayEquals(new double[]{sigmoid(2 * sigmoid(1) - 1), sigmoid(3)}, nn.getOutput(), 1e-12);
    }
}
