package reward;

/** Which network granted a reward, numbered as AdInfo.Network orders them. */
public final class RewardType {
    public static final int TYPE_ADMOB = 0;

    private RewardType() {
    }
}
