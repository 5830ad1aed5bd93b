/*
 * Decides whether a token entry needs refreshing by comparing its expiry, creation time plus
 * lifetime in seconds, against the injected clock's time plus one hour.
 */
package app.token;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import timing.Clock;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import tokens.TokenEntry;

/**
 * 用于校验token是否即将过期的实用类
 */
public final class TokenValidator {

    public static TokenValidator instance;

    public static final long ONE_HOUR_SECONDS = TimeUnit.HOURS.toSeconds(1);
    public static final Pattern KEY_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");

    public final Clock clock;

    public TokenValidator(Clock clock) {
        this.clock = clock;
    }


    /**
     * 如果token为空、已过期或将在一小时内过期，则返回true。
     *
     * @param token 验证token
     */
    public final boolean isExpiringSoon(@NonNull TokenEntry token) {
        if (TextUtils.isEmpty(token.authToken)) {
            return true;
        }

        // A token created at 1000 s with a 3600 s lifetime expires at 4600; at clock time 1200 s
        // the limit is 4800, so 4600 < 4800 and it counts as expiring soon.
        return token.expiresInSecs + token.tokenCreationSecs <
                TimeUnit.MILLISECONDS.toSeconds(clock.currentTimeMillis()) + ONE_HOUR_SECONDS;
    }


}
