// Library code R8 merged into ui.readbook.DeferredActionRunnable as its default case (a view holder's hide step; the app never builds the group with that kind), moved out verbatim; not built.
package ui.readbook;

import visibility.VisibilityHandler;

            default:
                VisibilityHandler visibilityHandler = (VisibilityHandler) obj;
                Object obj2 = VisibilityHandler.lock;
                visibilityHandler.setVisible(false);
                return;
