package com.daltalor.app.core.callback;

public interface ParsedMarker {
}
