/*
 * Runs the application. Its first frames build graphics, fonts, scroll arrows, the game flow,
 * softkeys and extra resources one step per logicUpdate call, while doDraw fills a loading bar
 * from 0 to 50 percent. After that the game FlowProcessor becomes current and receives every
 * logic, draw, key, pointer and app event. The first flow's own loading fills the same bar from 50
 * to 100 percent until the flow reports FlowProcessor.NO_LOADING. The fonts built here are
 * published through public static fields and also set as MenuObject's defaults.
 */
package com.talriro.androidevolution;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class DCEvolution extends DChocMIDlet implements ApplicationControl
{    
    
    public  static ImageFont mTitleBarImageFont;                //
    public  static ImageFont mTextImageFont;                    // fonts used in Game flow and Stage flow
    /**
     * Kept private, but handed to Game and to MenuObject as the selection font.
     */
    private        ImageFont mSelectionImageFont;               //
    
    private boolean mLoading;                           // when true, loading is in progress
    private int     mLoadingCounter;                    // incremented every frame and is between 0 and mMaxLoadingCount
    private int     mMaxLoadingCount;                   // number of initialization steps

    private boolean             mInitialized;           // when true, initialization is finished
    
    /**
     * Starts at 0 and is copied from the current flow every frame until it equals
     * FlowProcessor.NO_LOADING; after that it is no longer updated and doDraw draws the flow
     * itself.
     */
    private int mInitialFlowLoadingPercentage;          // first flow loading percentage
    
    private boolean mSoftKeysInitialized;               // if no data loaded yet for softkeys
    
    // flows that this midlet comprises of
    private FlowProcessor   mCurrentFlowProcessor;          // flow that is currently running
    private FlowProcessor   mNextFlowProcessor;             // next flow to be run - mCurrentFlowProcessor is assigned this when ready
    
    private FlowProcessor   mGameFlowProcessor;             // main game flow - menus, levels...
    
    // additional images
    private Image           mLetterBoxImage;
    private Image           mPreviewImage;

    private static boolean DISABLE_GRAPHICAL_FONT_FROM_SPECIFIC_LANGS = false;
    /**
     * When false, every ImageFont is built with a null image and null glyph data, leaving only the
     * system font; it is read by initializeFonts, so any change must come before loading step 1.
     */
    public static boolean USE_GRAPHICAL_FONT = !DISABLE_GRAPHICAL_FONT_FROM_SPECIFIC_LANGS;
    
    /**
     * Cache for checkSelectedLang, so the language list is parsed only once.
     */
    private static boolean readingDone=false;
    private static String[] langCode = null;
    
    @Override
    public String[][] getHighscoreTables()
    {
        // One table holding one entry, the text for TID_INVALID_TEXT_NOT_INCLUDED.
        String[][] ret = new String[1][1];
        ret[0][0] = Toolkit.getText(TextIDs.TID_INVALID_TEXT_NOT_INCLUDED);
        return ret;
    }
    
    // score formatted as plain number
    @Override
    public String getFormattedScore(int index, int type, int value)
    {
        return "" + value;
    }
    
    @Override
    public void switchFlowProcessor(int index)
    {
        // The index is ignored; the game flow becomes current on the next logicUpdate, when it
        // differs from mCurrentFlowProcessor.
        mNextFlowProcessor = mGameFlowProcessor;
    }
    
    @Override
    public void setLanguage(int languageIndex)
    {
    }
    
    /**
     * Spreads loading over frames: the first call only arms the counter, the next six calls each
     * run one step (0 to 5), and the eighth call marks loading done. Fonts come before step 3
     * because Game is built with them.
     */
    private void initialize()
    {
        if (!mLoading)
        {
            mMaxLoadingCount = 6;               //number of steps of initialization
            mLoadingCounter = 0;
            mLoading = true;
        }
        else
        {
            if (mLoadingCounter < mMaxLoadingCount)
            {
                switch (mLoadingCounter)
                {
                    case 0:
                    {
                        initializeGraphics();
                        break;
                    }
                    case 1:
                    {
                        initializeFonts();
                        break;
                    }
                    case 2:
                    {
                        initializeScrollArrows();
                        break;
                    }
                    case 3:
                    {
                        // construct objects
                        mGameFlowProcessor = new FlowProcessor(ResourceIDs.RID_MENU_FLOW,
                                new Game(this,
                                                                             mTitleBarImageFont,
                                                                             mTextImageFont,
                                                                             mSelectionImageFont));
                        break;
                    }
                    case 4:
                    {
                        initializeSoftkeys();
                        break;
                    }
                    case 5:
                    {
                        //initialize additional resources if needed
                        for (int i = 0; i < DavinciUtilities.getAdditionalLoadingCount(); i++)
                        {
                            DavinciUtilities.loadNext();
                        }
                        break;
                    }

                }

                mLoadingCounter++;
            }
            else
            {
                mInitialized = true;
                mLoading = false;

                // Handing over through mNextFlowProcessor lets logicUpdate make the switch on its
                // next call.
                mNextFlowProcessor = mGameFlowProcessor;

                resetTimer();
            }
        }
    }
    
    private void initializeGraphics()
    {
        // perform graphic initializations
        DavinciUtilities.initialize();
    }
    
    /**
     * Builds three ImageFonts, each from an optional glyph image, its data stream, a monospace
     * system font and two colour values; the text font gets a second colour of 0xFFFFFFFF, the
     * others 0. On an IOException the method returns, leaving any fonts not yet built and the
     * MenuObject defaults unset, and loading carries on with the next step.
     */
    private void initializeFonts()
    {
        // perform font initializations
        Image textImageLargeFontImage = null;
        Image selectionImageLargeFontImage = null;
        Image titleBarImageLargeFontImage = null;

        
        try
        {
            Font textFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_LARGE);
            Font selectionFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
            Font titleBarFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);

            if (USE_GRAPHICAL_FONT)
            {
                // create large fonts
                textImageLargeFontImage = Toolkit.getImage(ResourceIDs.RID_GFX_FONT_LIGHT);
                selectionImageLargeFontImage = Toolkit.getImage(ResourceIDs.RID_GFX_FONT_HEAVY);
                titleBarImageLargeFontImage = Toolkit.getImage(ResourceIDs.RID_GFX_FONT_HEADLINES);
            }
            // -------------------------------------------------------
            // initialize also Large fonts (used for default fonts)
            mTextImageFont = new ImageFont(textImageLargeFontImage, USE_GRAPHICAL_FONT ? Toolkit.getResourceStream(ResourceIDs.RID_DAT_FONT_LIGHT) : null, textFont, 0x000000, 0xFFFFFFFF);
            mSelectionImageFont = new ImageFont(selectionImageLargeFontImage, USE_GRAPHICAL_FONT ? Toolkit.getResourceStream(ResourceIDs.RID_DAT_FONT_HEAVY) : null, selectionFont, 0xFFFFFF, 0);
            mTitleBarImageFont = new ImageFont(titleBarImageLargeFontImage, USE_GRAPHICAL_FONT ? Toolkit.getResourceStream(ResourceIDs.RID_DAT_FONT_HEADLINES) : null, titleBarFont, 0xFFFF00, 0);

            MenuObject.setDefaultImageFonts(mTitleBarImageFont, mTextImageFont, mSelectionImageFont);

        }
        catch (IOException ioException)
        {
            return;
        }
    }

    private void initializeScrollArrows()
    {
        // Each arrow sprite is built from three animations: normal, click and pressed.
        short[][] scrollArrowUpFrames = DavinciUtilities.loadAnimations(new int[]{ ResourceIDs.ANM_MENU_SCROLL_ARROW_UP, ResourceIDs.ANM_MENU_SCROLL_ARROW_UP_CLICK, ResourceIDs.ANM_MENU_SCROLL_ARROW_UP_PRESSED });
        short[][] scrollArrowDownFrames = DavinciUtilities.loadAnimations(new int[]{ ResourceIDs.ANM_MENU_SCROLL_ARROW_DOWN, ResourceIDs.ANM_MENU_SCROLL_ARROW_DOWN_CLICK, ResourceIDs.ANM_MENU_SCROLL_ARROW_DOWN_PRESSED });
        
        MenuObject.setScrollArrowsDvc(new SpriteObject(scrollArrowUpFrames, true), new SpriteObject(scrollArrowDownFrames, true));
    }
    
    /**
     * Reads a table whose first byte is the record count, followed by 10-byte records: a one-byte
     * ID, a 4-byte text ID, a 4-byte resource ID and a one-byte type; two records take 21 bytes.
     * The count byte is signed, so only counts of 1 to 127 produce softkeys.
     */
    private void initializeSoftkeys()
    {
        byte[] softKeysData = Toolkit.getResourceBytes(ResourceIDs.RID_SOFTKEYS);
        int count = softKeysData[0], offset = 1;
        while (count > 0)
        {
            int softKeyID = softKeysData[offset++];
            int softKeyTID = FlowProcessor.loadResourceID(softKeysData, offset);
            offset += 4;
            int softKeyRID = FlowProcessor.loadResourceID(softKeysData, offset);
            offset += 4;
            int softKeyType = softKeysData[offset++];
            Image softKeyIcon = null;
            // A resource ID of -1 means the softkey has no icon; otherwise the Davinci image is
            // tried first and the plain Toolkit image is used when it returns null.
            if (softKeyRID != -1)
            {
                softKeyIcon = DavinciUtilities.getImage(softKeyRID, 0, 1024);
                if (softKeyIcon == null)
                {
                    softKeyIcon = Toolkit.getImage(softKeyRID);
                }
            }
            Toolkit.createSoftKey(softKeyID, softKeyTID, softKeyIcon, softKeyType);
            --count;
        }
        mSoftKeysInitialized = true;
    }
    
    @Override
    public void logicUpdate(int deltaTime)
    {
        // for now it is straight lineared and each flowProcessor is loaded individually
        if (!mInitialized)
        {
            // Until initialization finishes, each frame advances loading by one step and no flow
            // runs.
            initialize();
        }
        else
        {
            if (mNextFlowProcessor != mCurrentFlowProcessor)
            {
                // flow switch
                mCurrentFlowProcessor = mNextFlowProcessor;
            }
            
            if (mCurrentFlowProcessor != null)
            {
                mCurrentFlowProcessor.logicUpdate(deltaTime);
                
                // Keeps polling the flow's loading progress until it reports NO_LOADING once.
                if (mInitialFlowLoadingPercentage != FlowProcessor.NO_LOADING)
                {   // first flow loading
                    mInitialFlowLoadingPercentage = mCurrentFlowProcessor.getLoadingPercentage();
                }
            }
        }
    }
    
    @Override
    public void doDraw(Graphics g)
    {
        // mLoading is set on the first initialize call, so the bar covers the six steps: at
        // counter 3 it shows 3 * 50 / 6 = 25 percent.
        if (mLoading)
        {
            drawLoadingScreen(g, (mLoadingCounter * 50) / mMaxLoadingCount);
        }
        else
        {   // first flow loading
            if (mCurrentFlowProcessor != null)
            {
                if (mInitialFlowLoadingPercentage != FlowProcessor.NO_LOADING)
                {
                    // Maps flow loading onto the bar's second half: 40 percent of the flow shows
                    // as 70.
                    drawLoadingScreen(g, (mInitialFlowLoadingPercentage / 2) + 50);
                }
                else
                {
                    mCurrentFlowProcessor.doDraw(g);
                }
            }
        }
    }
    
    @Override
    public void keyEventOccurred(int keyCode, int type)
    {
        // Input is dropped while loading or before any flow is current.
        if (!mLoading && (mCurrentFlowProcessor != null))
        {
            mCurrentFlowProcessor.keyEventOccurred(keyCode, type);
        }
    }
    
    @Override
    public void pointerEventOccurred(int x, int y, int type)
    {
        if (!mLoading && (mCurrentFlowProcessor != null))
        {
            mCurrentFlowProcessor.pointerEventOccurred(x, y, type);
        }
    }
    
    @Override
    public void appEventOccurred(int type)
    {
        if (!mLoading && (mCurrentFlowProcessor != null))
        {
            // On type 1 the flow is paused, then music resumes if the volume is not zero and the
            // flow is in neither the pause menu nor the settings state; type 5 is forwarded to the
            // flow's licenseManagerActivated.
            if (type == 1)
            {
                mCurrentFlowProcessor.pause();

                if (Toolkit.getMusicVolume() != 0
                        && ((DCEvolution)(DChocMIDlet.getInstance())).getmCurrentFlowProcessor()
                            .getmCurrentState() != MenuIDs.STATE_PAUSE_MENU
                        && ((DCEvolution)(DChocMIDlet.getInstance())).getmCurrentFlowProcessor()
                            .getmCurrentState() != MenuIDs.STATE_SETTINGS)
                {
                    // resume music
                    Toolkit.resumeMusic();
                }   
            }
            else if (type == 5)
            {
                mCurrentFlowProcessor.licenseManagerActivated();
            }
        }
    }
    
    public FlowProcessor getmCurrentFlowProcessor()
    {
        return mCurrentFlowProcessor;
    }
    
    /**
     * Parses the language list once into two-character codes taken every three characters ("aa,bb"
     * gives (5 + 1) / 3 = 2 codes), then turns graphical fonts off when the selected language code
     * is in the list and on when it is not. An empty list leaves the flag as it was.
     */
    private static void checkSelectedLang()
    {
        if (!readingDone && "null"!=null)
        {
            // read languages
            String strListOfLang = "null";
            langCode = new String[(strListOfLang.length() + 1) / 3];
            for (int i = 0, k = 0; i < strListOfLang.length(); i += 3, k++)
            {
                langCode[k] = strListOfLang.substring(i, i + 2);
            }

            readingDone = true;
        }
        for (int j = 0; j < langCode.length; j++)
        {
            if (langCode[j].equals(Toolkit.getSelectedLanguageCode()))
            {
                // selected language is in the list, disable GRAPHICAL_FONT
                USE_GRAPHICAL_FONT = false;
                break;
            }
            else if (j == langCode.length - 1)
            {
                // not matched keep enabeling GRAPHICAL_FONT
                USE_GRAPHICAL_FONT = true;
            }
        }
    }
    
    /**
     * Draws a bar half the screen wide and 8/208 of its height, at least 5 pixels, centred on a
     * white screen; on a 240x320 screen that is 120 by 12, and at 50 percent the fill, inset 2
     * pixels, is (116 * 50) / 100 = 58 wide.
     */
    private void drawLoadingScreen(Graphics graphics, int percentage)
    {
        // do loading
        graphics.setColor(0xFFFFFF);
        graphics.fillRect(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());

        // calculate dimensions
        int lW = (Toolkit.getScreenWidth() * 88) / 176;
        int lH = (Toolkit.getScreenHeight() << 3) / 208;

        // exceptions for low res
        if (lH < 5)
        {
            lH = 5;
        }

        int lX = (Toolkit.getScreenWidth() - lW) >> 1;
        int lY = (Toolkit.getScreenHeight() - lH) >> 1;
        int w = ((lW - 4) * percentage) / 100;

        graphics.setColor(0x000000);

        // draw loading bar
        graphics.drawRect(lX, lY, lW - 1, lH - 1);
        graphics.fillRect(lX + 2, lY + 2, w, lH - 4);
    }

    @Override
    public void drawLetterBox(Graphics graphics, int aLetterBoxTopY, int aLetterBoxHeight, int aScreenHeight) {

    }
}
