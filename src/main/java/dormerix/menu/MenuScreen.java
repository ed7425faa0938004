package dormerix.menu;

import dormerix.engine.Game;
import dormerix.graphics.Graphics;
import dormerix.graphics.Image;
import dormerix.system.Images;
import dormerix.ui.Menu;

public class MenuScreen extends Menu
{
    private boolean hasBackground = true;
    protected boolean showTitle = true;

    public void paint()
    {
        this.hasBackground = false;
        Graphics.fillRectWithColor(11589863, 0, 0, Game.screenWidth, Game.screenHeight);
        if ((Images.topTile != null) && (Images.bottomTile != null))
        {
            for (int xPos = 0; xPos < Game.screenWidth; xPos += Images.topTile.getWidth())
            {
                Graphics.drawImage(Images.topTile, xPos, 0, 20);
                Graphics.drawImage(Images.bottomTile, xPos, Game.screenHeight, 36);
            }
        }
        if ((this.showTitle) && (Images.titleImage != null))
        {
            Graphics.drawImage(Images.titleImage, Game.screenWidth / 2, Game.screenHeight / 20, 17);
        }
    }

    public final void setImages(Image upImage, Image downImage, Image leftImage, Image rightImage)
    {
        // Touch devices show no images for the first soft key.
        if (Game.touchScreen)
        {
            upImage = null;
            downImage = null;
        }
        super.setImages(upImage, downImage, leftImage, rightImage);
    }

    public void onItemSelected(int index)
    {
    }
}
