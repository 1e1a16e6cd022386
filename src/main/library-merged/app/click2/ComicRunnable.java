// R8-merged library code (Firebase Messaging's auto-init start-up case and its intent-timeout release) moved out of app.click2.ComicRunnable; not built.
package app.click2;

import com.google.firebase.messaging.FirebaseMessaging;

import pushservice.IntentServiceConnection;

            case 2: {
                FirebaseMessaging messaging = (FirebaseMessaging) this.target;
                if (messaging.g.b()) {
                    messaging.i();
                }
                return;
            }
            default: {
                // Every type above 1 ends here. The intent's action is logged before finish().
                IntentServiceConnection.IntentRequest request = (IntentServiceConnection.IntentRequest) this.target;
                Log.w("FirebaseMessaging",
                        "Service took too long to process intent: " + request.intent.getAction() + " Releasing WakeLock.");
                request.finish();
                return;
            }
