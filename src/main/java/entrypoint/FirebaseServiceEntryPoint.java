package entrypoint;

/** What WalletFirebaseMessagingService is injected through; its component implements it. */
public interface FirebaseServiceEntryPoint {
}
