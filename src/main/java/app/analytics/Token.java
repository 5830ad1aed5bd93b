package app.analytics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Objects;

/** Wrapper class for a nullable token string. */
@KeepForSdk
public final class Token {
  @Nullable public final String token;

  /**
   * Creates a new Token wrapping a nullable String.
   *
   * @param token the token
   */
  @KeepForSdk
  public Token(@Nullable String token) {
    this.token = token;
  }

  /**
   * Tokens are equal when their strings match, including both null.
   */
  @Override
  public final boolean equals(@Nullable Object obj) {
    if (!(obj instanceof Token)) {
      return false;
    }
    Token other = (Token) obj;
    return Objects.equal(token, other.token);
  }

  @Override
  public final int hashCode() {
    // Null-safe and consistent with equals.
    return Objects.hashCode(token);
  }

  @NonNull
  @Override
  public final String toString() {
    // The output contains the raw token string.
    return Objects.toStringHelper(this).add("token", token).toString();
  }
}
