/*
 * Immutable reward item pairing a type label with an integer amount, exposed through the
 * RewardItem getters.
 */
package app.value;

import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardItem;

public final class TypedAmount implements RewardItem {
  public final int amount;
  public final String type;

  public TypedAmount(String type, int amount) {
    this.amount = amount;
    this.type = type;
  }

  @Override
  public int getAmount() {
    return amount;
  }

  @Override
  public String getType() {
    return type;
  }

  /**
   * Same result as the other constructor with the arguments in swapped order.
   */
  public TypedAmount(int amount, String type) {
    this.amount = amount;
    this.type = type;
  }
}
