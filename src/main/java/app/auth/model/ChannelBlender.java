/*
 * Declares how two color channel values are blended by an alpha factor, for red and green.
 */
package app.auth.model;

public interface ChannelBlender {

    float blendRed(float colorA, float colorB, float alpha);

    float blendGreen(float colorA, float colorB, float alpha);
}
