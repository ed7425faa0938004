/*
 * Base for menu screens. It paints a plain background with repeated top and bottom band images and
 * an optional logo header; subclasses turn the header off through showHeader and override
 * onItemSelected.
 */
package dormerix.menu;

import dormerix.core.Game;
import dormerix.graphics.Graphics;
import dormerix.graphics.Image;
import dormerix.system.Images;
import dormerix.ui.Menu;

public class MenuScreen extends Menu
{
    private boolean hasBackground = true;
    protected boolean showHeader = true;

    public void drawScreen()
    {
        this.hasBackground = false;
        Graphics.fillRect(11589863, 0, 0, Game.screenWidth, Game.screenHeight);
        if ((Images.topBand != null) && (Images.bottomBand != null))
        {
            // Both bands advance by the top band's width, so the two images are expected to share
            // a width.
            for (int xPos = 0; xPos < Game.screenWidth; xPos += Images.topBand.getWidth())
            {
                Graphics.drawImage(Images.topBand, xPos, 0, 20);
                Graphics.drawImage(Images.bottomBand, xPos, Game.screenHeight, 36);
            }
        }
        if ((this.showHeader) && (Images.logo != null))
        {
            // The logo is centred at one twentieth of the screen height, for example y 16 on a
            // 320-high screen.
            Graphics.drawImage(Images.logo, Game.screenWidth / 2, Game.screenHeight / 20, 17);
        }
    }

    public final void setImages(Image leftImage, Image leftPressedImage, Image rightImage, Image rightPressedImage)
    {
        // Touch devices show no images for the first soft key.
        if (Game.touchScreen)
        {
            leftImage = null;
            leftPressedImage = null;
        }
        super.setImages(leftImage, leftPressedImage, rightImage, rightPressedImage);
    }

    /**
     * Does nothing by default; subclasses act on the chosen index.
     */
    public void onItemSelected(int index)
    {
    }
}
