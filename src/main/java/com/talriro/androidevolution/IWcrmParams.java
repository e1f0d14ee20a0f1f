package com.talriro.androidevolution;

// Event parameters of IWcrmClient.trackEvent; only named by the unused analytics plug-in.
public interface IWcrmParams
{
}
