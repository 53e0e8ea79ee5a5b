package reward

// Posted on the event bus, keyed by class name, when the cash popup closes or hands on.
class CloseDialog

class ResultDialog

class WalletDialog
