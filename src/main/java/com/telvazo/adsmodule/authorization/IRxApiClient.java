/*
 * Reactive auth client contract: login yields a token that isActivated checks; Builder hands out
 * the package-private implementation.
 */
package com.telvazo.adsmodule.authorization;

import io.reactivex.Single;

public interface IRxApiClient{
    Single<String> login(String userName, String password, String imei, String systemId);
    Single<Boolean> isActivated(String token);

    interface Builder {
        static IRxApiClient newInstance(){
            return new RxApiClient();
        }
    }

}
