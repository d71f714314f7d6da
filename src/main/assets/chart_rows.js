/* Shared by the chart pages that the older chart cards (views/charts/*) load: one labelled bar row,
   the series cards' year-by-year rows, and the empty view. */
function barRow(label, percent, value, color) {
  return '<div class="row"><div class="label">' + label + '</div><div class="bar"><div style="' +
    (color ? 'background:' + color + ';' : '') + 'width:' + percent + '%"></div></div><div class="value">' + value + '</div></div>';
}
function showRows(html) {
  document.getElementById('rows').innerHTML = html;
  document.getElementById('empty').style.display = 'none';
}
/* json: a series list wrapped in braces, '{[{name, data: [[time, value], ...]}, ...]}'. Each series is
   listed under its name, one row a point labelled by label(date), scaled to the largest value. */
function showSeries(json, label) {
  var s = String(json);
  var series = JSON.parse(s.charAt(0) == '{' && s.charAt(s.length - 1) == '}' ? s.slice(1, -1) : s);
  if (series.length == 0) { showEmptyView(); return; }
  var max = 1;
  series.forEach(function (e) { e.data.forEach(function (p) { max = Math.max(max, Number(p[1])); }); });
  showRows(series.map(function (e) {
    return '<h4>' + e.name + '</h4>' + e.data.map(function (p) {
      return barRow(label(new Date(Number(p[0]))), Number(p[1]) / max * 100, Number(p[1]).toFixed(2));
    }).join('');
  }).join(''));
}
function showEmptyView() {
  ['ref', 'legend', 'rows'].forEach(function (id) {
    var e = document.getElementById(id);
    if (e) e.innerHTML = '';
  });
  document.getElementById('empty').style.display = 'block';
}
