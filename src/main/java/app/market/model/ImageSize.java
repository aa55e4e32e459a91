/*
 * Reads an image's width and height from JSON text, and reports whether both are positive and what
 * the height-to-width ratio is.
 */
package app.market.model;

import java.io.Serializable;

import org.json.JSONObject;

public class ImageSize implements Serializable {
    public int width;
    public int height;

    /**
     * Height over width, so 200 wide and 100 high gives 0.5; hasValidSize should hold before
     * calling this.
     */
    public double getAspectRatio() {
        return (double) height / width;
    }

    public ImageSize(String json) {
        // Failures are swallowed, so a width or height that can't be read stays zero and
        // hasValidSize returns false.
        try {
            JSONObject jsonObject = new JSONObject(json);
            this.width = AssetUtils.toInt(jsonObject.get("width"));
            this.height = AssetUtils.toInt(jsonObject.get("height"));

            AssetUtils.toInt(jsonObject.get("size"));
            jsonObject.get("type").toString();
        } catch (Throwable e) {}
    }

    public boolean hasValidSize() {
        return this.width > 0 && this.height > 0;
    }
}
