// Stands in for FirebaseNetworkException of Firebase (firebase-common), which Maven Central does not serve (the callers name it com.google.firebase.k_2).
package com.google.firebase;

/** A Firebase call failed for want of the network; worth trying again later. */
public class k_2 extends Exception {
    public k_2(String message) {
        super(message);
    }
}
