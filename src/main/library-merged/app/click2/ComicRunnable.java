// R8-merged library code (Firebase Messaging's auto-init start-up case) moved out of app.click2.ComicRunnable; not built.
package app.click2;

import com.google.firebase.messaging.FirebaseMessaging;

            case 2: {
                FirebaseMessaging messaging = (FirebaseMessaging) this.target;
                if (messaging.g.b()) {
                    messaging.i();
                }
                return;
            }
