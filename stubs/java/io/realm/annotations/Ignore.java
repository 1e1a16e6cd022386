// Stand-in for Realm Java's io.realm.annotations.Ignore (the real library needs its native core, which
// runs only on Android devices). The in-memory store in stubs/java/io/realm reads it by reflection.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Ignore {
}
