// Stand-in for the host (GeckoLib): a model bone; nothing is drawn, so its transforms are dropped.
package software.bernie.geckolib.cache.object;

public class GeoBone {
    public void setRotX(float value) {}
    public void setRotY(float value) {}
    public void setPosY(float value) {}
    public void setPosZ(float value) {}
    public void setScaleY(float value) {}
}
