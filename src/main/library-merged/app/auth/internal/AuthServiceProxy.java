/*
 * Client-side binder proxy that sends each authentication request to a remote service as a Parcel
 * transaction. Every request method follows the same steps. newRequestParcel writes the interface
 * token, then the arguments and finally the listener callback are appended in a fixed order.
 * sendRequest then performs a synchronous transact with that method's own transaction code. Both
 * parcels are recycled after every call, so a data parcel cannot be reused once it has been sent.
 */
package app.auth.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import credential.EmailCredential;
import credential.PhoneCredential;
import protocol.CredentialRequest;
import protocol.DeleteAccountRequest;
import protocol.EmailLinkReauthRequest;
import protocol.EmailLinkRequest;
import protocol.IdpCredentialRequest;
import protocol.ItemBinding;
import protocol.ParcelWriter;
import protocol.ProfileUpdateRequest;
import protocol.RefreshTokenRequest;
import protocol.SecureTokenRequest;

public final class AuthServiceProxy implements DeclarationTextWatcher, IInterface
{
   /**
    * Remote binder that receives every transaction; asBinder returns it.
    */
   public final IBinder binder;

   public AuthServiceProxy(IBinder binder)
   {
      this.binder = binder;
   }

   @Override
   public IBinder asBinder()
   {
      return this.binder;
   }

   /**
    * Sends one synchronous transaction with flags 0, so the call is not one-way and waits for a
    * reply. Any remote exception in the reply is rethrown. The finally block recycles both the
    * request and reply parcels even on failure, so callers must not touch data afterwards. Checked
    * exceptions such as RemoteException come out unchecked through sneakyThrow.
    */
   public final void sendRequest(int code, Parcel data) {
      try {
         Parcel result = Parcel.obtain();
         try {
            this.binder.transact(code, data, result, 0);
            // Rebuilds and throws an exception that the remote side wrote into the reply, so
            // remote failures surface here rather than being dropped.
            result.readException();
         } finally {
            data.recycle();
            result.recycle();
         }
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   /**
    * The interface token must come before any other field, so the remote side can check that the
    * parcel was addressed to the interface it implements.
    */
   public final Parcel newRequestParcel() {
      Parcel obtain = Parcel.obtain();
      obtain.writeInterfaceToken("com.google.firebase.auth.api.internal.IFirebaseAuthService");
      return obtain;
   }

   /**
    * Uses transaction code 3. The request object is written before the listener, and the remote
    * side reads parcel fields sequentially, so this order must match what it expects.
    */
   @Override
   public final void signInWithPhone(ItemBinding request, ViewModelOwner listener) {
      Parcel data = newRequestParcel();
      ParcelWriter.writeRequest(data, request);
      ParcelWriter.writeCallback(data, listener);
      sendRequest(3, data);
   }

   @Override
   public final void signInWithPhoneCredential(RefreshTokenRequest request, ViewModelOwner listener) {
      Parcel data = newRequestParcel();
      ParcelWriter.writeRequest(data, request);
      ParcelWriter.writeCallback(data, listener);
      sendRequest(101, data);
   }

   @Override public final void signInWithEmailLink(EmailLinkRequest request, ViewModelOwner listener) {
      Parcel data = newRequestParcel();
      ParcelWriter.writeRequest(data, request);
      ParcelWriter.writeCallback(data, listener);
      sendRequest(108, data);
   }

   @Override public final void signInWithSecureToken(SecureTokenRequest request, ViewModelOwner listener) {
      Parcel data = newRequestParcel();
      ParcelWriter.writeRequest(data, request);
      ParcelWriter.writeCallback(data, listener);
      sendRequest(123, data);
   }

   /**
    * Writes the email string raw rather than as a request object, followed by the listener, under
    * code 1.
    */
   @Override public final void fetchProvidersForEmail(String str, ViewModelOwner listener) {
      Parcel data = newRequestParcel();
      data.writeString(str);
      ParcelWriter.writeCallback(data, listener);
      sendRequest(1, data);
   }

   /**
    * The raw string goes first, then the phone credential, then the listener; reordering these
    * would shift every field the remote side reads.
    */
   @Override public final void linkPhoneCredential(String str, PhoneCredential request, ViewModelOwner listener) {
      Parcel data = newRequestParcel();
      data.writeString(str);
      ParcelWriter.writeRequest(data, request);
      ParcelWriter.writeCallback(data, listener);
      sendRequest(24, data);
   }

   @Override public final void updateProfile(ProfileUpdateRequest request, ViewModelOwner listener) {
      Parcel data = newRequestParcel();
      ParcelWriter.writeRequest(data, request);
      ParcelWriter.writeCallback(data, listener);
      sendRequest(112, data);
   }

   /**
    * Writes two raw strings in argument order, then the listener. Swapping them would change which
    * value the remote side reads as each one.
    */
   @Override public final void sendEmailLink(String str, String str2, ViewModelOwner listener) {
      Parcel data = newRequestParcel();
      data.writeString(str);
      data.writeString(str2);
      ParcelWriter.writeCallback(data, listener);
      sendRequest(8, data);
   }

   @Override public final void reauthenticateWithPhone(EmailLinkReauthRequest request, ViewModelOwner listener) {
      Parcel data = newRequestParcel();
      ParcelWriter.writeRequest(data, request);
      ParcelWriter.writeCallback(data, listener);
      sendRequest(129, data);
   }

   @Override public final void linkEmailCredential(EmailCredential request, ViewModelOwner listener) {
      Parcel data = newRequestParcel();
      ParcelWriter.writeRequest(data, request);
      ParcelWriter.writeCallback(data, listener);
      sendRequest(29, data);
   }

   @Override public final void deleteAccount(DeleteAccountRequest request, ViewModelOwner listener) {
      Parcel data = newRequestParcel();
      ParcelWriter.writeRequest(data, request);
      ParcelWriter.writeCallback(data, listener);
      sendRequest(111, data);
   }

   @Override public final void signInWithIdpCredential(IdpCredentialRequest request, ViewModelOwner listener) {
      Parcel data = newRequestParcel();
      ParcelWriter.writeRequest(data, request);
      ParcelWriter.writeCallback(data, listener);
      sendRequest(124, data);
   }

   @Override public final void reauthenticateWithEmail(CredentialRequest request, ViewModelOwner listener) {
      Parcel data = newRequestParcel();
      ParcelWriter.writeRequest(data, request);
      ParcelWriter.writeCallback(data, listener);
      sendRequest(103, data);
   }

   /**
    * Writes three raw strings in argument order before the listener, under code 11.
    */
   @Override public final void sendPasswordResetEmail(String str, String str2, String str3, ViewModelOwner listener) {
      Parcel data = newRequestParcel();
      data.writeString(str);
      data.writeString(str2);
      data.writeString(str3);
      ParcelWriter.writeCallback(data, listener);
      sendRequest(11, data);
   }

   /**
    * Mixes a raw string with a request object: the string comes first, then the request, then the
    * listener.
    */
   @Override public final void signInWithPhoneNumber(String str, ItemBinding request, ViewModelOwner listener) {
      Parcel data = newRequestParcel();
      data.writeString(str);
      ParcelWriter.writeRequest(data, request);
      ParcelWriter.writeCallback(data, listener);
      sendRequest(12, data);
   }

   @Override public final void verifyPhoneNumber(PhoneCredential request, ViewModelOwner listener) {
      Parcel data = newRequestParcel();
      ParcelWriter.writeRequest(data, request);
      ParcelWriter.writeCallback(data, listener);
      sendRequest(23, data);
   }

   // Rethrows checked binder exceptions without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
