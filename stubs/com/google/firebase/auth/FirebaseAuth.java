package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

/**
 * Stand-in (stubs/) for Firebase Auth, a sign-in service that is not rebuilt here. A credential
 * signs in only with the code that PhoneAuthProvider sent for its verification id; the signed-in
 * user then stays until the process ends.
 */
public class FirebaseAuth {
    private static FirebaseAuth instance;
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Listeners run later on the main thread, as with the real service. */
    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        String phoneNumber = PhoneAuthProvider.phoneNumberFor(credential);
        if (phoneNumber == null) {
            // Fails with a plain FirebaseException, where the real service fails with its subclass
            // FirebaseAuthInvalidCredentialsException.
            return Tasks.forException(new FirebaseException("The verification code is invalid."));
        }
        currentUser = new FirebaseUser(phoneNumber);
        return Tasks.forResult((AuthResult) new AuthResult() { });
    }
}
