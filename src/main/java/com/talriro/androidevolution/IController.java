package com.talriro.androidevolution;

// External game-controller plug-in; EmptyController implements it and nothing calls a member.
public interface IController
{
}
