package ad.base

// Format markers of the adapters (no members).
interface AdDisplay

interface NativeDisplay

interface NativeAdDisplay

interface ViewShowable

interface Cell

interface FullScreenAdCallbacks
