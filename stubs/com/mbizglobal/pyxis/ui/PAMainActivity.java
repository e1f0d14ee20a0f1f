/*
 * Stand-in for the Pocket Arena SDK's screen (a sign-in and challenge service), which is not
 * rebuilt here. The game starts it for a result; this plain Activity finishes at once with
 * RESULT_CANCELED, so no challenge comes back.
 */
package com.mbizglobal.pyxis.ui;

import android.app.Activity;
import android.os.Bundle;

public class PAMainActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
