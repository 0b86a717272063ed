package com.prirario.angrypoo4u;

import org.dalsanex.lib.StellaNativeActivity;

//==============================================================================================
//
// The launcher activity: the game runs in StellaNativeActivity and its native engine.
//
//==============================================================================================

public class MainActivity extends StellaNativeActivity {
}
