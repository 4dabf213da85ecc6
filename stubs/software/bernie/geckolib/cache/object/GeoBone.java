// Stand-in for the host (GeckoLib): a model bone; nothing is drawn, it keeps the transforms set on it.
package software.bernie.geckolib.cache.object;

public class GeoBone {
    private float rotX, rotY, posY, posZ, scaleY = 1;

    /**
     * These setters only store the value, whereas GeckoLib's also mark the bone as changed.
     */
    public void setRotX(float value) { rotX = value; }
    public void setRotY(float value) { rotY = value; }
    public void setPosY(float value) { posY = value; }
    public void setPosZ(float value) { posZ = value; }
    public void setScaleY(float value) { scaleY = value; }

    public float getRotX() { return rotX; }
    public float getRotY() { return rotY; }
    public float getPosY() { return posY; }
    public float getPosZ() { return posZ; }
    public float getScaleY() { return scaleY; }
}
