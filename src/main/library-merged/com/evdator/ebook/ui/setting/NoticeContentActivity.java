// Realm code inlined into com.evdator.ebook.ui.setting.NoticeContentActivity (RealmQuery.equalTo(...)), replaced there by calls to the library; not built.
package com.evdator.ebook.ui.setting;

    // In onCreate, RealmQuery.equalTo(...):
                    query.a.b();
                    // This filters on the "pk" field equal to the key from the intent.
                    query.c("pk", noticePK, 1);
