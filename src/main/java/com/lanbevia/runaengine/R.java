package com.lanbevia.runaengine;

public final class R {
}
