package sound

// The sound players (app.sound) under the package that some screens import.
typealias SoundPlayer = app.sound.SoundPlayer
typealias SoundEffects = app.sound.SoundEffects
