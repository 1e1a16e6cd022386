// androidx.lifecycle, Play Core and RxJava code inlined into com.evdator.ebook.ui.setting.SettingActivity (ViewModelProvider.get and AppUpdateManagerFactory.create in onCreate, Single.subscribe in observeLoginState), replaced there by calls to the library; not built.
package com.evdator.ebook.ui.setting;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import login.LoginViewModel;

import gc.e_2;

    // In onCreate, ViewModelProvider.get(LoginViewModel.class):
            // Same lookup as ViewModelProvider.get(LoginViewModel.class)
            String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
            viewModel = store.mMap.get(key);
            // If an instance of the right type is already stored under the key, it is reused, for
            // example after a configuration change. The factory is told about it through
            // onRequery.
            if (LoginViewModel.class.isInstance(viewModel)) {
                if (factory instanceof ViewModelProvider.OnRequeryFactory) {
                    ((ViewModelProvider.OnRequeryFactory) factory).onRequery(viewModel);
                }
            } else {
                // A keyed factory also receives the key, so it can tell apart instances stored
                // under different keys.
                if (factory instanceof ViewModelProvider.KeyedFactory) {
                    viewModel = ((ViewModelProvider.KeyedFactory) factory).create(key, LoginViewModel.class);
                } else {
                    viewModel = factory.create(LoginViewModel.class);
                }
                // Storing under an existing key replaces the old entry. The displaced model has
                // onCleared called so its own cleanup still runs.
                ViewModel previous = store.mMap.put(key, viewModel);
                if (previous != null) {
                    previous.onCleared();
                }

    // In onCreate, AppUpdateManagerFactory.create(this):
                                                                                    y9.k_2 component;
                                                                                    // The shared component is built once and reused afterwards
                                                                                    synchronized (y9.c_2.class) {
                                                                                        // The check and the assignment both happen under the
                                                                                        // class lock. Two screens created at the same time
                                                                                        // therefore build only one component.
                                                                                        if (y9.c_2.f == null) {
                                                                                            c6.b_2 builder = new c6.b_2(3);
                                                                                            Context applicationContext = getApplicationContext();
                                                                                            // The application context is preferred so the shared
                                                                                            // component does not keep this activity reachable.
                                                                                            // The activity is used only when
                                                                                            // getApplicationContext() returns null.
                                                                                            f1.f_2 contextModule = new f1.f_2(applicationContext == null ? this : applicationContext);
                                                                                            builder.f = contextModule;
                                                                                            y9.c_2.f = new y9.k_2(contextModule);
                                                                                        }
                                                                                        component = y9.c_2.f;
                                                                                    }
                                                                                    // This runs outside the lock. Only building the
                                                                                    // shared component needs it.
                                                                                    create = (y9.b_2) component.a.a();

    // In observeLoginState, Single.subscribe(onSuccess, onError):
            e_2 observer = new e_2<>(onSuccess, onError);
            delayed.a(observer);
            return observer;
