// Stand-in for the host (GeckoLib): a typed key for the data of an animation state.
package software.bernie.geckolib.constant;

public final class DataTicket<D> {
    private final String id;

    public DataTicket(String id) { this.id = id; }

    @Override
    public String toString() { return id; }
}
