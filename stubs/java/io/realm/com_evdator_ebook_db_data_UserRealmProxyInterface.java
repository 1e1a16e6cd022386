// Stand-in for the interface that Realm's annotation processor generates for the model class
// com.evdator.ebook.db.data.User: its realmGet$/realmSet$ accessors (the processor does not run
// here; the in-memory store of stubs/java/io/realm reads the model's fields directly).
package io.realm;

import com.evdator.ebook.db.data.*;

import java.util.Date;

public interface com_evdator_ebook_db_data_UserRealmProxyInterface {
    String realmGet$cname();
    String realmGet$companyColor();
    String realmGet$imageBaseUrl();
    String realmGet$logourl();
    String realmGet$storeId();
    String realmGet$token();
    String realmGet$ucode();
    String realmGet$uid();
    String realmGet$uisReturnFlag();
    int realmGet$userNo();
    void realmSet$cname(String cname);
    void realmSet$companyColor(String companyColor);
    void realmSet$imageBaseUrl(String imageBaseUrl);
    void realmSet$logourl(String logourl);
    void realmSet$storeId(String storeId);
    void realmSet$token(String token);
    void realmSet$ucode(String ucode);
    void realmSet$uid(String uid);
    void realmSet$uisReturnFlag(String uisReturnFlag);
    void realmSet$userNo(int userNo);
}
